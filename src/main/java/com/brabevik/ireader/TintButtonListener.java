/*
 * Click handler that only calls the reader's showTintColorChooser; it keeps no state beyond the
 * reader reference.
 */
package com.brabevik.ireader;

import android.view.View;

/**
 * Read settings entry: opens the tint colour chooser.
 */
class TintButtonListener implements View.OnClickListener {
   final MangaReader reader;

   TintButtonListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onClick(View v) {
      reader.showTintColorChooser();
   }
}
