/*
 * Builds one reader page as a layered layout whose children draw in the order they are added: the
 * gesture image at the bottom, then the page-number placeholder, then the error group, and later
 * the black overlay and the progress wheel on top. loadImage stores the request in the fields and
 * picks one route. Each route ends with a bitmap, or null, handed to handler, whose message -1
 * first cuts the bitmap to splitHalf when a half is set. setLoadingState runs at the start of the
 * download and decode routes, so each load starts from hidden error views and a wheel at 0. The
 * static helpers scale, save and split bitmaps for the tasks and listeners that share this page.
 */
package com.brabevik.ireader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brabevik.imanga.EntranceAC;
import com.brabevik.util.NetworkUtil;
import com.comikin.reader.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.polites.android.GestureImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * One pager page: a zoomable image with, while it loads, a placeholder (the page number) and a
 * progress wheel, and on failure the failed face with a tap-to-retry text. A cached page file is
 * decoded by DecodeFileTask; a page not cached is downloaded by DownloadBitmapTask into that file;
 * a page file of its own (local reading, or a page too tall for one bitmap) goes through the image
 * loader, which scales it to the screen. Results reach the view through handler (ImageHandler).
 */
public class ManhuaGestureImageRL extends RelativeLayout {
   final Context context;

   GestureImageView imageView;

   ImageHandler handler;

   /**
    * The decoded page, set by the loading tasks and handed to imageView by handler.
    */
   volatile Bitmap bitmap;

   ImageView errorView;

   TextView errorText;

   TextView placeholderView;

   View loadingView;

   ProgressWheel progressView;

   /**
    * Covers the old image while a shown page loads again.
    */
   View overlayView;

   boolean cacheEnabled = true;

   /**
    * Banner mode: pages are fitted to the screen width only, not to the whole screen.
    */
   boolean fitToWidth = GestureImageView.bannerMode;

   /**
    * -1 shows the whole image; 0 its left half and 1 its right half (two-page cut).
    */
   int splitHalf = -1;

   /**
    * The last request, kept by loadImage so the same page can be loaded again with the same
    * arguments.
    */
   String url;

   String referer;

   String localPath;

   String fileKey;

   /**
    * Passed to the image loader as extraForDownloader in loadFromPath.
    */
   Object extra;

   public ManhuaGestureImageRL(Context context) {
      super(context);
      this.context = context;
      // The subclass runs its step before ImageHandler's own handling, so the bitmap is already
      // cut when it is passed on.
      handler = new ImageHandler(this) {
         @Override
         public void handleMessage(Message msg) {
            // Message -1 carries its result in the bitmap field. showFailed also sends -1, but
            // with bitmap null, so the split is skipped. For example, with splitHalf 1 a 1200 px
            // wide page keeps columns 600 to 1199.
            if (msg.what == -1 && bitmap != null && splitHalf >= 0) {
               bitmap = splitBitmap(splitHalf == 1, bitmap);
            }
            super.handleMessage(msg);
         }
      };

      // Added first, so every later child draws above the image.
      imageView = new GestureImageView(context);
      // Invisible at first, so only the placeholder shows before any bitmap arrives.
      imageView.setVisibility(View.INVISIBLE);
      addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

      placeholderView = new TextView(context);
      placeholderView.setTextSize(60);
      placeholderView.setTextColor(Color.GRAY);
      addView(placeholderView, centered());

      // The icon and the text are stacked and centred as one unit, and both stay hidden until a
      // failure.
      LinearLayout errorGroup = new LinearLayout(context);
      errorGroup.setOrientation(LinearLayout.VERTICAL);
      errorGroup.setGravity(Gravity.CENTER_HORIZONTAL);
      errorView = new ImageView(context);
      errorView.setVisibility(View.INVISIBLE);
      errorGroup.addView(errorView);
      errorText = new TextView(context);
      errorText.setTextColor(Color.GRAY);
      errorText.setVisibility(View.INVISIBLE);
      errorGroup.addView(errorText);
      addView(errorGroup, centered());
      // One shared listener for both views, so a tap on either one has the same effect.
      OnClickListener retry = new RetryClickListener(this);
      errorView.setOnClickListener(retry);
      errorText.setOnClickListener(retry);

      // Builds the progress wheel, so a new page starts in its loading look without an overlay.
      setLoadingState(false);
   }

   /**
    * Returns new params on each call, because a LayoutParams instance belongs to the view it is
    * given to.
    */
   private static LayoutParams centered() {
      LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.CENTER_IN_PARENT);
      return params;
   }

   void setPageNumber(int number) {
      placeholderView.setText(String.valueOf(number));
   }

   /**
    * Puts the page back in its loading look: error views hidden, the progress wheel at 0 (built
    * again when the last load removed it), and with coverImage the shown image covered.
    */
   void setLoadingState(boolean coverImage) {
      errorView.setVisibility(View.INVISIBLE);
      errorView.setImageBitmap(null);
      errorText.setVisibility(View.INVISIBLE);
      errorText.setText(R.string.pages_load_failed);
      // The number shows only while no image is on screen, so a reload of a shown page keeps the
      // old image instead of the number.
      placeholderView.setVisibility(imageView.getDrawable() == null ? View.VISIBLE : View.GONE);
      // There is nothing to cover when no image was shown yet.
      if (coverImage && imageView.getDrawable() != null) {
         if (overlayView == null) {
            overlayView = new View(context);
            overlayView.setBackgroundColor(Color.BLACK);
         }
         // Created once and reused, and added again whenever it has been taken out of the layout.
         if (overlayView.getParent() == null) {
            addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
         }
         overlayView.setVisibility(View.VISIBLE);
      }
      // A wheel taken out of the layout after the last load is replaced by a new one, added last
      // so that it draws above the other children.
      if (loadingView == null || loadingView.getParent() == null) {
         progressView = new ProgressWheel(context);
         progressView.setBarColor(0xff33b5e5);
         progressView.setRimColor(0x44888888);
         loadingView = progressView;
         addView(loadingView, centered());
      }
      // Reset to 0 so that a reused wheel does not show the previous load's progress.
      progressView.setInstantProgress(0f);
      progressView.setVisibility(View.VISIBLE);
      loadingView.setVisibility(View.VISIBLE);
   }

   /**
    * Loads the page into localPath's file and shows it. A url that is no web address is a page
    * file of its own and is shown from there, as is a cached page taller than 4096 px. force
    * drops the cached file first. On mobile data the download waits for the reader to allow it.
    */
   void loadImage(String localPath, String fileKey, String url, String referer, Object extra, boolean cacheEnabled,
                  boolean force) {
      this.localPath = localPath;
      this.fileKey = fileKey;
      this.url = url;
      this.referer = referer;
      this.extra = extra;
      this.cacheEnabled = cacheEnabled;
      // Any url without the http prefix (https has it too) is shown through the image loader. In
      // that case localPath and force are stored but not used.
      if (!url.startsWith("http")) {
         loadFromPath(url);
         return;
      }
      File file = new File(localPath);
      // Deleting before the exists check sends a forced load down the download route.
      if (force) {
         file.delete();
      }
      if (file.exists()) {
         // Only the bounds are read, so this check needs no full decode. A tall page is posted to
         // handler as ReloadRunnable instead of being decoded here.
         if (MangaReader.decodeBounds(localPath).outHeight > 4096) {
            handler.post(new ReloadRunnable(this, localPath));
         } else {
            showFromFile(localPath);
         }
      } else if (NetworkUtil.isMobile(context)
            && !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("allowReadInMobile", false)) {
         // Left as failed behind the question, so a refusal can still be retried by a tap.
         showFailed();
         // Only the positive button has a callback, so on cancel the page stays in its failed
         // look.
         new MaterialDialog.Builder(context).title(R.string.pages_mobile_title)
               .content(context.getString(R.string.pages_mobile_content))
               .positiveText(context.getString(R.string.confirm))
               .negativeText(context.getString(R.string.cancel))
               .onPositive(new MobileReadConfirmCallback(this, new String[]{localPath, url, referer}))
               .show();
      } else {
         // Reached on a non-mobile network, or on mobile data once allowReadInMobile is set.
         loadFromUrls(localPath, url, referer);
      }
   }

   /**
    * Downloads url into path on the reader's download thread.
    */
   void loadFromUrls(String path, String url, String referer) {
      // The loading look is set on the calling thread before the task is queued, so the reset
      // cannot land after a fast result.
      setLoadingState(false);
      MangaReader.getThreadPool().execute(new DownloadBitmapTask(this, path, url, referer));
   }

   /**
    * Decodes the cached file on the reader's decode thread, clearing any failure shown.
    */
   void showFromFile(String path) {
      setLoadingState(false);
      MangaReader.getDecodePool().execute(new DecodeFileTask(this, path));
   }

   /**
    * Shows a page file through the image loader, which by default samples it down to the screen
    * size, so pages of any height show.
    */
   void loadFromPath(String path) {
      // RGB_565 uses two bytes a pixel instead of four. Nothing is cached, because the source is a
      // file on disk already.
      DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(false)
            .cacheOnDisk(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .extraForDownloader(extra)
            .build();
      // A view aware of its own, with no uri, so that two views loading one file at once each get it.
      ImageLoader.getInstance().displayImage("file://" + path,
            new NonViewAware(EntranceAC.getImageTargetSize(), ViewScaleType.CROP), options,
            new ImageLoadListener(this, path), new ImageProgressListener(this));
   }

   void showFailed() {
      // Clearing the bitmap first makes message -1 a failure, so the handler's split step does
      // nothing.
      bitmap = null;
      handler.sendEmptyMessage(-1);
   }

   /**
    * True when the bitmap is larger than the screen: wider than it with fitToWidth, else wider or
    * taller.
    */
   boolean needsScaling(Bitmap b) {
      // Resources.getSystem() gives the whole display's metrics. For example, on a 1080x1920
      // screen a 1000x2500 page needs scaling, unless fitToWidth is set, in which case only its
      // width counts and it does not.
      DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
      return b.getWidth() > screen.widthPixels || (!fitToWidth && b.getHeight() > screen.heightPixels);
   }

   /**
    * A copy of b scaled to the screen width, or with fitScreen to fit the whole screen, keeping
    * its aspect ratio.
    */
   static Bitmap scaleBitmap(boolean fitScreen, Bitmap b) {
      DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
      // Example: a 2160x3000 page on a 1080x1920 screen gets a width factor of 0.5. With fitScreen
      // it takes min(0.5, 0.64) = 0.5, so the result is 1080x1500.
      float factor = (float) screen.widthPixels / b.getWidth();
      if (fitScreen) {
         factor = Math.min(factor, (float) screen.heightPixels / b.getHeight());
      }
      // The floor of 1 keeps a very thin image from rounding to 0, which createScaledBitmap
      // rejects.
      int width = Math.max(1, Math.round(b.getWidth() * factor));
      int height = Math.max(1, Math.round(b.getHeight() * factor));
      return Bitmap.createScaledBitmap(b, width, height, true);
   }

   /**
    * Stores b as a JPEG at path unless a file is there already, so a page file is never written
    * over. The file appears complete or not at all.
    */
   static void saveBitmap(Bitmap b, String path) {
      // Null input is ignored instead of throwing.
      if (b == null || path == null) {
         return;
      }
      File file = new File(path);
      if (file.exists()) {
         return;
      }
      // The folders are made first because FileOutputStream does not create them.
      file.getParentFile().mkdirs();
      // Two downloads of one page may save at once, so each writes its own temporary file.
      File tmp = new File(path + "." + System.nanoTime() + ".tmp");
      try (OutputStream out = new FileOutputStream(tmp)) {
         // Quality 90. The page is written as JPEG whatever format it was downloaded in.
         b.compress(Bitmap.CompressFormat.JPEG, 90, out);
      } catch (IOException e) {
         // A failed write removes its partial temporary file.
         tmp.delete();
         return;
      }
      tmp.renameTo(file);
   }

   /**
    * The left half of b, or with secondHalf its right half; null for no bitmap.
    */
   static Bitmap splitBitmap(boolean secondHalf, Bitmap b) {
      if (b == null) {
         return null;
      }
      // With an odd width the right half gets the extra column: a width of 1201 gives 600 columns
      // on the left and 601 on the right.
      int half = b.getWidth() / 2;
      return secondHalf
            ? Bitmap.createBitmap(b, half, 0, b.getWidth() - half, b.getHeight())
            : Bitmap.createBitmap(b, 0, 0, half, b.getHeight());
   }
}
