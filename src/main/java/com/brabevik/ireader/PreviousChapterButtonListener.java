/*
 * Bottom bar button that calls previousChapter.
 */
package com.brabevik.ireader;

import android.view.View;

/**
 * Opens the previous chapter (a lower index, see MangaReader.previousChapter).
 */
class PreviousChapterButtonListener implements View.OnClickListener {
   final MangaReader reader;

   PreviousChapterButtonListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onClick(View v) {
      reader.previousChapter();
   }
}
