/*
 * Converts the loader's byte counts to a 0–100 percentage message for ImageHandler; for example,
 * 512 of 2048 bytes sends 25.
 */
package com.brabevik.ireader;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class ImageProgressListener implements ImageLoadingProgressListener {

   final ManhuaGestureImageRL view;

   ImageProgressListener(ManhuaGestureImageRL view) {
      this.view = view;
   }

   @Override
   public void onProgressUpdate(String uri, View vi, int current, int total) {
      view.handler.sendEmptyMessage((int) (((float) current) / total * 100));
   }

}
