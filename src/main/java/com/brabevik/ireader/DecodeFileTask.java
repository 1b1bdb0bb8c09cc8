/*
 * Decodes a cached page file in the background into view.bitmap, rescaling it when the view asks
 * for that. It then sends message −1 so ImageHandler either shows the image or switches to the
 * error views.
 */
package com.brabevik.ireader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

class DecodeFileTask implements Runnable {
   final ManhuaGestureImageRL view;

   final String path;

   DecodeFileTask(ManhuaGestureImageRL view, String path) {
      this.view = view;
      this.path = path;
   }

   @Override
   public void run() {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, which halves memory but drops
      // alpha.
      options.inPreferredConfig = Bitmap.Config.RGB_565;
      Bitmap bitmap = BitmapFactory.decodeFile(path, options);

      if (bitmap == null) {
         // Delete the file that could not be decoded.
         new File(path).delete();
      } else {
         if (view.cacheEnabled && view.needsScaling(bitmap)) {
            // scaleBitmap's first argument is the inverse of the view's fitToWidth setting.
            bitmap = ManhuaGestureImageRL.scaleBitmap(!view.fitToWidth, bitmap);
         }
         view.bitmap = bitmap;
      }

      // −1 is ImageHandler's "finished" message. It is sent on failure too, so that a null bitmap
      // brings up the error views.
      view.handler.sendEmptyMessage(-1);
   }
}
