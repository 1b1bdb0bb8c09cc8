/*
 * Bottom bar button that asks goToPage for the view before getCurrentIndex and leaves the range
 * check to goToPage.
 */
package com.brabevik.ireader;

import android.view.View;

/**
 * Goes one view back; before the first view goToPage changes chapter.
 */
class PreviousPageButtonListener implements View.OnClickListener {
   final MangaReader reader;

   PreviousPageButtonListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onClick(View v) {
      reader.goToPage(reader.getCurrentIndex() - 1);
   }
}
