/*
 * Carries a page position, its view holder and the layout parameters to apply. run decodes the
 * page through the scroll adapter and swaps the placeholder for the image.
 */
package com.brabevik.ireader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Posted by showBitmap for bitmaps taller than 4096 px: the page is set from its file, sampled
 * down, instead of the downloaded bitmap.
 */
class LargeBitmapRunnable implements Runnable {
   final MangaReader reader;
   final int pId;
   final PhotoViewHolder holder;
   final FrameLayout.LayoutParams params;

   LargeBitmapRunnable(MangaReader reader, int pId, PhotoViewHolder holder, FrameLayout.LayoutParams params) {
      this.reader = reader;
      this.pId = pId;
      this.holder = holder;
      this.params = params;
   }

   @Override
   public void run() {
      // The list may be gone or the holder bound to another page by now.
      if (reader.scrollAdapter == null || holder.getAdapterPosition() != pId) {
         return;
      }
      // If decodePage gives null, the placeholder keeps showing.
      Bitmap bitmap = reader.scrollAdapter.decodePage(pId);
      if (bitmap != null) {
         // The parameters are set together with the bitmap, so the view takes its size only when
         // there is an image to show.
         holder.imageView.setLayoutParams(params);
         holder.imageView.setImageBitmap(bitmap);
         holder.imageView.setVisibility(View.VISIBLE);
         holder.placeholderView.setVisibility(View.GONE);
      }
   }
}
