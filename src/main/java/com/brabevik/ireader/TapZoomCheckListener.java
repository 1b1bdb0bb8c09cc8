/*
 * Toggles the double-tap zoom setting, copies it into the reader and into the static switches that
 * GestureImageView and PhotoView pages read, then saves it.
 */
package com.brabevik.ireader;

import android.view.View;
import android.widget.CheckedTextView;

import com.polites.android.GestureImageView;

/**
 * Read setting: double-tap zoom, for the pager pages and the scroll pages.
 */
class TapZoomCheckListener implements View.OnClickListener {
   final MangaReader reader;

   TapZoomCheckListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onClick(View v) {
      CheckedTextView check = (CheckedTextView) v;
      check.toggle();
      reader.doubleTapZoom = check.isChecked();
      // These switches are static, so every page, old or new, follows the setting at its next
      // double tap.
      GestureImageView.doubleTapZoom = reader.doubleTapZoom;
      uk.co.senab.photoview.PhotoViewSwitches.doubleTapZoom = reader.doubleTapZoom;
      reader.prefs.edit().putBoolean("doubleTapZomm", reader.doubleTapZoom).commit();
   }
}
