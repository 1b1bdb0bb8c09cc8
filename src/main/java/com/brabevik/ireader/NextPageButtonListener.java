/*
 * Bottom bar button that asks goToPage for the view after getCurrentIndex and leaves the range
 * check to goToPage.
 */
package com.brabevik.ireader;

import android.view.View;

/**
 * Goes one view on; past the last view goToPage changes chapter.
 */
class NextPageButtonListener implements View.OnClickListener {
   final MangaReader reader;

   NextPageButtonListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onClick(View v) {
      reader.goToPage(reader.getCurrentIndex() + 1);
   }
}
