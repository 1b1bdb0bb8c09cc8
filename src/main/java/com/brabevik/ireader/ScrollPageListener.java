/*
 * Tracks the first visible row of the scroll list and reports each change of it to the reader
 * once.
 */
package com.brabevik.ireader;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll mode: the first visible item is the current page; the page text, seek bar and status
 * follow it.
 */
class ScrollPageListener extends RecyclerView.OnScrollListener {
   final MangaReader reader;

   ScrollPageListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      int position = reader.layoutManager.findFirstVisibleItemPosition();
      // NO_POSITION comes with an empty list; comparing with listPosition skips scroll steps that
      // stay on the same row.
      if (position != RecyclerView.NO_POSITION && position != reader.listPosition) {
         reader.listPosition = position;
         reader.onPageChanged(position);
      }
   }
}
