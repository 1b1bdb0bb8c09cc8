/*
 * Retry button for a failed page. If url and referer are set, it calls loadImage again with the
 * view's stored arguments and a final true, hides the error icon and text, and shows the progress
 * view.
 */
package com.brabevik.ireader;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
   final ManhuaGestureImageRL imageView;

   RetryClickListener(ManhuaGestureImageRL imageView) {
      this.imageView = imageView;
   }

   @Override
   public void onClick(View v) {
      if (imageView.url != null && imageView.referer != null) {
         // The loading state is set before loadImage starts the new request.
         imageView.setLoadingState(false);
         imageView.loadImage(imageView.localPath, imageView.fileKey, imageView.url, imageView.referer, imageView.extra, imageView.cacheEnabled, true);
         imageView.errorText.setVisibility(View.INVISIBLE);
         imageView.errorView.setVisibility(View.INVISIBLE);
         imageView.errorView.setImageBitmap(null);
         imageView.progressView.setVisibility(View.VISIBLE);
      }
   }
}
