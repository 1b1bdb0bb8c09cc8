/*
 * One object runs twice. On the pool it decodes the thumbnail, or the full page when no thumbnail
 * file exists, at about 120dp. On the main thread it places the result. The bitmap field carries
 * the image between the two runs.
 */
package com.brabevik.ireader;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.brabevik.util.UiUtils;

import java.io.File;

/**
 * Runs on the reader's task pool: decodes a small bitmap of a page (from its "_t" thumbnail file
 * when there is one), then posts itself to the main thread to set it, if the grid cell still shows
 * that page.
 */
class ThumbnailLoadTask implements Runnable {
   final MangaReader reader;
   final String thumbnailPath;
   final String imagePath;
   final ImageView imageView;
   final Integer pos;
   Bitmap bitmap;

   ThumbnailLoadTask(MangaReader reader, String thumbnailPath, String imagePath, ImageView imageView, Integer pos) {
      this.reader = reader;
      this.thumbnailPath = thumbnailPath;
      this.imagePath = imagePath;
      this.imageView = imageView;
      this.pos = pos;
   }

   @Override
   public void run() {
      if (bitmap == null) {
         String path = new File(thumbnailPath).exists() ? thumbnailPath : imagePath;
         int size = UiUtils.dpToPx(120, reader);
         bitmap = MangaReader.decodeSampledBitmap(path, size, size);
         if (bitmap != null) {
            // Nothing is posted if decoding fails, so the cell keeps what it had.
            new Handler(Looper.getMainLooper()).post(this);
         }
      } else if (pos.equals(imageView.getTag())) {
         // Only reached on the main thread with bitmap set; pos is boxed, so equals compares
         // values, and a cell reused for another page has a different tag and is skipped.
         imageView.setImageBitmap(bitmap);
      }
   }
}
