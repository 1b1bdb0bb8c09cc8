/*
 * Bottom bar button that moves to the next chapter by calling nextChapter with false.
 */
package com.brabevik.ireader;

import android.view.View;

/**
 * Opens the next chapter (a higher index) at its first page.
 */
class NextChapterButtonListener implements View.OnClickListener {
   final MangaReader reader;

   NextChapterButtonListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onClick(View v) {
      reader.nextChapter(false);
   }
}
