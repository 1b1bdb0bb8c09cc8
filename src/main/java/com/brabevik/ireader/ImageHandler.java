/*
 * Main-thread handler for a page view's loading messages. Message −1 means loading ended: the view
 * shows view.bitmap if one was set, or the error icon and text if not, then removes the
 * placeholder, loading and overlay views. Non-negative values are download percentages for the
 * progress view. Loaders must fill view.bitmap before sending −1, and this handler clears the
 * field afterwards.
 */
package com.brabevik.ireader;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.brabevik.util.NetworkUtil;
import com.comikin.reader.R;

class ImageHandler extends Handler {
   final ManhuaGestureImageRL view;

   ImageHandler(ManhuaGestureImageRL view) {
      this.view = view;
   }

   @Override
   @TargetApi(Build.VERSION_CODES.HONEYCOMB)
   public void handleMessage(Message msg) {
      if (msg.what == -1) {
         if (view.bitmap == null) {
            if (view.errorView != null) {
               view.errorView.setImageResource(com.comikin.reader.R.drawable.failed_face);
               view.errorView.setVisibility(View.VISIBLE);
            }
            if (view.errorText != null) {
               // The no-network text is set only when there is no connection; otherwise errorText
               // keeps the text it already had.
               if (!NetworkUtil.isConnected(view.context))
                  view.errorText.setText(R.string.no_network);
               view.errorText.setVisibility(View.VISIBLE);
            }
         } else {
            if (view.imageView != null) {
               // MATRIX scale type lets the image view's own matrix decide zoom and position,
               // rather than a fixed fit.
               view.imageView.setScaleType(ImageView.ScaleType.MATRIX);
               view.imageView.setImageBitmap(view.bitmap);
            }
         }
         if (view.imageView != null) {
            view.imageView.setVisibility(View.VISIBLE);
         }
         if (view.placeholderView != null) {
            view.placeholderView.setVisibility(View.GONE);
         }

         if (view.loadingView != null) {
            view.loadingView.setVisibility(View.GONE);
            if (view.progressView != null) {
               view.progressView.setVisibility(View.GONE);
            }
            view.removeView(view.loadingView);
            // progressView is nulled only when a loading view existed, and from then on percentage
            // messages are ignored.
            view.progressView = null;
         }
         if (view.overlayView != null) {
            view.overlayView.setVisibility(View.GONE);
            view.removeView(view.overlayView);
         }
         // Clearing the field means a later −1 with no new bitmap shows the error state rather
         // than an old image.
         view.bitmap = null;
      } else if (msg.what >= 0) {
         if (view.progressView != null) {
            // Percent to fraction, for example 37 becomes 0.37.
            view.progressView.setProgress((msg.what / 100f));
         }
      }
   }

}
