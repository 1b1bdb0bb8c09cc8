/*
 * Image-loader progress listener that turns bytes into a fraction and passes it to the scroll
 * list's view or views for image index.
 */
package com.brabevik.ireader;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Download progress of image index for the scroll list; pager pages show their own progress.
 */
class PageProgressListener implements ImageLoadingProgressListener {
   final MangaReader reader;
   final int index;

   PageProgressListener(MangaReader reader, int index) {
      this.reader = reader;
      this.index = index;
   }

   @Override
   public void onProgressUpdate(String imageUri, View view, int current, int total) {
      // total is 0 or less when the length is unknown. The check avoids dividing by it.
      if (reader.scrollMode && reader.recyclerView != null && total > 0) {
         float percent = current / (float) total;
         if (MangaReader.twoPageMode) {
            // Both halves of a two-page image show the same percent.
            reader.updateProgress(percent, index * 2);
            reader.updateProgress(percent, index * 2 + 1);
         } else {
            reader.updateProgress(percent, index);
         }
      }
   }
}
