/*
 * Single-choice callback that stores the chosen row in the reader, applies it and saves it.
 */
package com.brabevik.ireader;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Orientation dialog: 0 follows the sensor, 1 locks landscape, 2 portrait. Applied and saved.
 */
class OrientationChoiceCallback implements MaterialDialog.ListCallbackSingleChoice {
   final MangaReader reader;

   OrientationChoiceCallback(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
      reader.orientationType = which;
      reader.applyOrientation(which);
      // commit writes synchronously. The key must match the one the value is read back with.
      reader.prefs.edit().putInt("readOritationType", which).commit();
      // Returning true lets the dialog accept the choice.
      return true;
   }
}
