/*
 * Maps a tapped thumbnail to a view index, sends the reader there and closes the popup.
 */
package com.brabevik.ireader;

import android.view.View;
import android.widget.AdapterView;

/**
 * Thumbnails popup: a thumbnail is an image in reading order; goes to its view and closes the
 * popup.
 */
class ThumbnailItemClickListener implements AdapterView.OnItemClickListener {
   final MangaReader reader;

   ThumbnailItemClickListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Ten images in two-page mode make twenty views: thumbnail 3 goes to view 6, or to 20-6-1 =
      // 13 in a right-to-left pager.
      int index = MangaReader.twoPageMode ? position * 2 : position;
      if (MangaReader.rightToLeft && !reader.scrollMode) {
         index = reader.getPageCount() - index - 1;
      }
      reader.goToPage(index);
      reader.popupWindow.dismiss();
   }
}
