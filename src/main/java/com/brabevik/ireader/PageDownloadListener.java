/*
 * Listener for one image-loader download of a chapter image. chapterName is taken when the
 * listener is made, so results that arrive after the reader has switched chapter are recognised.
 * firstView, lastView and viewPosition turn the image index into the view positions it fills.
 * Scroll mode gets the bitmap directly; the vertical pager's pages are told to decode the saved
 * file.
 */
package com.brabevik.ireader;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Download of image index (reading order) started by downloadPages. The image is saved to
 * imagePath, counted on the progress bar, and shown if its page is on screen; a failure marks the
 * page (both halves in two-page mode).
 */
class PageDownloadListener implements ImageLoadingListener {
   final MangaReader reader;
   final int index;
   final String imagePath;
   final int count;
   /**
    * The chapter this download belongs to, compared against reader.chapterName on each result.
    */
   final String chapterName;

   PageDownloadListener(MangaReader reader, int index, String imagePath, String url, int count) {
      this.reader = reader;
      this.index = index;
      this.imagePath = imagePath;
      this.count = count;
      this.chapterName = reader.chapterName;
   }

   @Override
   public void onLoadingStarted(String imageUri, View view) {
   }

   @Override
   public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
      if (!chapterName.equals(reader.chapterName)) {
         return;
      }
      // Pager pages report their own load; marking them here could cover a page shown meanwhile.
      for (int i = firstView(); i <= lastView() && reader.scrollMode; i++) {
         reader.showPageFailed(viewPosition(i));
      }
   }

   @Override
   public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
      // Saved before the chapter check. saveBitmap leaves an existing file alone, so a repeated
      // download does not rewrite the file.
      ManhuaGestureImageRL.saveBitmap(bitmap, imagePath);
      // A download of a chapter left meanwhile is only saved.
      if (!chapterName.equals(reader.chapterName)) {
         return;
      }
      reader.loadedImages++;
      reader.totalCount++;
      // The value is multiplied before dividing so integer division does not floor it to 0.
      // Example: with max 100 and 3 of 12 loaded, 300 / 12 = 25.
      reader.pageProgressBar.setProgress(reader.loadedImages * reader.pageProgressBar.getMax() / count);
      if (reader.loadedImages >= count) {
         reader.pageProgressBar.setVisibility(View.GONE);
      }
      reader.checkAllLoaded(count);
      if (reader.scrollMode) {
         // Two-page mode hands over the whole bitmap with the image index, and showSplitBitmap
         // fills both halves.
         if (MangaReader.twoPageMode) {
            reader.showSplitBitmap(bitmap, index);
         } else {
            reader.showBitmap(bitmap, index);
         }
      } else if (reader.verticalPager != null) {
         for (int i = firstView(); i <= lastView(); i++) {
            ManhuaGestureImageRL page = reader.findPageView(viewPosition(i));
            // A page still loading shows its own load; a second one would race it for the bitmap.
            if (page != null && page.progressView == null) {
               page.showFromFile(imagePath);
            }
         }
      }
   }

   @Override
   public void onLoadingCancelled(String imageUri, View view) {
   }

   /**
    * The image's views in reading order: its two halves in two-page mode.
    */
   int firstView() {
      // Example: image 3 in two-page mode covers views 6 and 7.
      return MangaReader.twoPageMode ? index * 2 : index;
   }

   int lastView() {
      return MangaReader.twoPageMode ? index * 2 + 1 : index;
   }

   /**
    * Pager pages are tagged by view position, which a right-to-left pager mirrors.
    */
   int viewPosition(int view) {
      // Example: with 10 views and a right-to-left pager, view 0 sits at position 9.
      return MangaReader.rightToLeft && !reader.scrollMode ? reader.getPageCount() - view - 1 : view;
   }
}
