/*
 * Bottom bar button that hands over to showOrientationDialog.
 */
package com.brabevik.ireader;

import android.view.View;

/**
 * Bottom bar button: opens the orientation lock dialog.
 */
class OrientationButtonListener implements View.OnClickListener {
   final MangaReader reader;

   OrientationButtonListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onClick(View v) {
      reader.showOrientationDialog();
   }
}
