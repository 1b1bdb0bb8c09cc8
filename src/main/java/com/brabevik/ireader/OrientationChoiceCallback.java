package com.brabevik.ireader;

import android.view.View;

/**
 * Orientation dialog: 0 follows the sensor, 1 locks landscape, 2 portrait. Applied and saved.
 */
class OrientationChoiceCallback implements com.afollestad.materialdialogs.s {
   final MangaReader reader;

   OrientationChoiceCallback(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public boolean a(com.afollestad.materialdialogs.h dialog, View view, int which, CharSequence text) {
      reader.orientationType = which;
      reader.applyOrientation(which);
      reader.prefs.edit().putInt("readOritationType", which).commit();
      return true;
   }
}
