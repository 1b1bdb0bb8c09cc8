package com.brabevik.ireader;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Image loader callbacks. Both failure and completion end with message -1 to the view's handler.
 */
class ImageLoadListener implements com.c.a.b.f.a_2 {

   final ManhuaGestureImageRL view;

   final String path;

   ImageLoadListener(ManhuaGestureImageRL view, String path) {
      this.view = view;
      this.path = path;
   }

   @Override
   public void b(String imageUri, View view) {
   }

   @Override
   public void a(String imageUri, View vi, com.c.a.b.a.b_2 failReason) {
      view.handler.sendEmptyMessage(-1);
   }

   @Override
   public void a(String imageUri, View vi, Bitmap loadedImage) {
      // When caching is on and the image needs scaling, the scaled copy is shown, but the unscaled
      // original is what gets saved to path.
      if (loadedImage != null && view.cacheEnabled && view.needsScaling(loadedImage)) {
         Bitmap scaledBitmap = ManhuaGestureImageRL.scaleBitmap(!view.fitToWidth, loadedImage);
         view.bitmap = scaledBitmap;
      } else {
         view.bitmap = loadedImage;
      }
      ManhuaGestureImageRL.saveBitmap(loadedImage, path);
      view.handler.sendEmptyMessage(-1);
      // The original is recycled only when a scaled copy replaced it, and only after saveBitmap
      // has used it.
      if (loadedImage != null && view.cacheEnabled && view.needsScaling(loadedImage)) {
         loadedImage.recycle();
      }
   }

   @Override
   public void a(String imageUri, View view) {
   }
}
