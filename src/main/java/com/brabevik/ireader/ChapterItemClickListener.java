/*
 * Maps the tapped row to a chapter index, puts the reader at that chapter's first page, opens it
 * and closes the popup.
 */
package com.brabevik.ireader;

import android.view.View;
import android.widget.AdapterView;

/**
 * Chapter list popup: opens the tapped chapter at its first page. Online rows are chapter indices;
 * local rows are imageFiles in order, whose chapter index counts from the end.
 */
class ChapterItemClickListener implements AdapterView.OnItemClickListener {
   final MangaReader reader;

   ChapterItemClickListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Example: with 10 local folders, row 0 is chapter 9 and row 9 is chapter 0.
      int index = MangaReader.localMode ? reader.imageFiles.size() - position - 1 : position;
      reader.chapterIndex = index;
      reader.pageIndex = 0;
      // The reader's index fields are set before openChapter, which then reads a consistent
      // position.
      reader.openChapter(index);
      reader.popupWindow.dismiss();
   }
}
