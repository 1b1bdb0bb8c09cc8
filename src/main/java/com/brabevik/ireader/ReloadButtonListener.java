/*
 * Forwards a bottom-bar button click to the reader's reloadCurrentImage, holding only the reader
 * it was built with.
 */
package com.brabevik.ireader;

import android.view.View;

/**
 * Bottom bar button: loads the current page again.
 */
class ReloadButtonListener implements View.OnClickListener {
   final MangaReader reader;

   ReloadButtonListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onClick(View v) {
      reader.reloadCurrentImage();
   }
}
