/*
 * Image-loader callbacks that end a load the same way DownloadBitmapTask does. On completion they
 * store the loaded, possibly rescaled bitmap in view.bitmap, save the unscaled image to path and
 * send −1 to ImageHandler. On failure they only send −1, so whatever view.bitmap holds decides
 * between the image and the error views.
 */
package com.brabevik.ireader;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {

   final ManhuaGestureImageRL view;

   final String path;

   ImageLoadListener(ManhuaGestureImageRL view, String path) {
      this.view = view;
      this.path = path;
   }

   @Override
   public void onLoadingStarted(String imageUri, View view) {
   }

   @Override
   public void onLoadingFailed(String imageUri, View vi, FailReason failReason) {
      view.handler.sendEmptyMessage(-1);
   }

   @Override
   public void onLoadingComplete(String imageUri, View vi, Bitmap loadedImage) {
      if (loadedImage != null && view.cacheEnabled && view.needsScaling(loadedImage)) {
         view.bitmap = ManhuaGestureImageRL.scaleBitmap(!view.fitToWidth, loadedImage);
      } else {
         view.bitmap = loadedImage;
      }
      // The unscaled bitmap from the loader is saved, not the scaled copy.
      ManhuaGestureImageRL.saveBitmap(loadedImage, path);
      view.handler.sendEmptyMessage(-1);
      // Recycling follows the −1 message; ImageHandler displays view.bitmap, which this same
      // condition set to scaleBitmap's result.
      if (loadedImage != null && view.cacheEnabled && view.needsScaling(loadedImage)) {
         loadedImage.recycle();
      }
   }

   @Override
   public void onLoadingCancelled(String imageUri, View view) {
   }
}
