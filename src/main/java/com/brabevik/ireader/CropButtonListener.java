/*
 * Holds only the reader and sends each tap straight to its startCrop.
 */
package com.brabevik.ireader;

import android.view.View;

/**
 * Bottom bar button: the same as the crop action.
 */
class CropButtonListener implements View.OnClickListener {
   final MangaReader reader;

   CropButtonListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onClick(View v) {
      reader.startCrop();
   }
}
