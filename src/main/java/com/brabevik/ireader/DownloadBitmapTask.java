/*
 * Gets one page image for the view. If caching is on and a file already exists at path, it posts
 * showFromFile for that file to the view's thread. Otherwise it requests url over HTTP, with the
 * optional Referer and the app's User-Agent, and decodes the stream while ProgressForwarder
 * reports progress to ImageHandler. The original bitmap is always handed to saveBitmap at path.
 * Results up to 4096 pixels tall go straight to the handler through view.bitmap; taller ones are
 * reloaded from the saved file on the main thread instead.
 */
package com.brabevik.ireader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.brabevik.imanga.SharedApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadBitmapTask implements Runnable {
   final ManhuaGestureImageRL view;

   final String path;

   final String url;

   final String referer;

   DownloadBitmapTask(ManhuaGestureImageRL view, String path, String url, String referer) {
      this.view = view;
      this.path = path;
      this.url = url;
      this.referer = referer;
   }

   @Override
   public void run() {
      if (view.cacheEnabled && (new File(path).exists())) {
         view.post(new LoadFromFileRunnable(this));
      } else {
         InputStream in = null;
         ProgressInputStream pin = null;
         Bitmap bitmap = null;
         Bitmap orgBitmap = null;
         try {
            // Uri.encode escapes every character except the listed ones. Existing % escapes,
            // slashes and query syntax therefore pass through, while spaces and non-ASCII
            // characters are encoded.
            String encodedUrl = Uri.encode(url, "@#&=*+-_.,:!?()/~'%");
            URL aURL = new URL(encodedUrl);
            HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
            if (referer != null && referer.length() > 0) {
               conn.setRequestProperty("Referer", referer);
            }
            conn.setRequestProperty("User-Agent", SharedApplication.getUserAgent());
            conn.connect();
            in = conn.getInputStream();
            int contentLength = conn.getContentLength();
            // 4096 is the buffer size, and the header's content length is the total that progress
            // is measured against.
            pin = new ProgressInputStream(in, 4096, contentLength);
            pin.setListener(new ProgressForwarder(this));

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            // Decoding reads through pin so that each chunk read also reports progress.
            orgBitmap = BitmapFactory.decodeStream(pin, null, options);

            in.close();
            pin.close();

            if (orgBitmap != null && view.cacheEnabled && view.needsScaling(orgBitmap)) {
               bitmap = ManhuaGestureImageRL.scaleBitmap(!view.fitToWidth, orgBitmap);
            } else {
               bitmap = orgBitmap;
            }
         } catch (IOException e) {
            e.printStackTrace();
         } finally {
            try {
               if (pin != null) pin.close();
               if (in != null) in.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
         // 1024 × 4 = 4096. The check uses the possibly scaled bitmap's height, while the file
         // saved is the unscaled original.
         if (bitmap != null && (bitmap.getHeight() > (1024 * 4))) {
            ManhuaGestureImageRL.saveBitmap(orgBitmap, path);
            new Handler(Looper.getMainLooper()).post(new ShowLargeBitmapRunnable(this));
         } else {
            // A failed download leaves bitmap null here, so the handler shows the error views.
            view.bitmap = bitmap;
            view.handler.sendEmptyMessage(-1);
            // The handler message is queued before saving, so display does not wait for the disk
            // write.
            ManhuaGestureImageRL.saveBitmap(orgBitmap, path);
         }
         // The original is recycled only on API 10 and below, and only under the same condition
         // that picked scaleBitmap's result for display.
         if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1 && orgBitmap != null && view.cacheEnabled && view.needsScaling(orgBitmap)) {
            orgBitmap.recycle();
         }
      }
   }
}
