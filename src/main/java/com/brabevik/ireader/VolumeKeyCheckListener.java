/*
 * Flips the clicked CheckedTextView, copies its state into reader.volumeKeyOn and saves it under
 * volumnKeyOn.
 */
package com.brabevik.ireader;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * Read setting: volume keys (and side taps) turn pages.
 */
class VolumeKeyCheckListener implements View.OnClickListener {
   final MangaReader reader;

   VolumeKeyCheckListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onClick(View v) {
      // The cast requires this listener to be set on a CheckedTextView.
      CheckedTextView check = (CheckedTextView) v;
      check.toggle();
      reader.volumeKeyOn = check.isChecked();
      reader.prefs.edit().putBoolean("volumnKeyOn", reader.volumeKeyOn).commit();
   }
}
