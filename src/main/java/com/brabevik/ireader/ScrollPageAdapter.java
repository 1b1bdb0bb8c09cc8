/*
 * Feeds the scroll-mode RecyclerView. Each list position maps to an image index, halved in
 * two-page mode, and the image file is decoded from disk when it is present. Otherwise the row
 * shows a loading hint, or a red cross for local files and failed downloads, and the failed set
 * decides which of the two. A reload deletes the file and restarts downloadPages, and refresh
 * rebinds every row.
 */
package com.brabevik.ireader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brabevik.data.PageList;
import com.brabevik.storage.FileUtil;
import com.brabevik.util.UiUtils;
import com.comikin.reader.R;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Scroll mode list: one item per view, so in two-page mode each image gives two items (its
 * halves). A page shows its file scaled to the screen width; online pages not yet on disk wait
 * for downloadPages, whose listeners fill them in (showBitmap, updateProgress).
 */
class ScrollPageAdapter extends RecyclerView.Adapter<PhotoViewHolder> {
   final PageList pages;
   final String chapterName;
   final MangaReader reader;
   final Context context;
   /**
    * Views whose download failed (MangaReader.showPageFailed): bound with the failure mark.
    */
   final Set<Integer> failed = new HashSet<>();

   ScrollPageAdapter(PageList pages, String chapterName, MangaReader reader, Context context) {
      this.pages = pages;
      this.chapterName = chapterName;
      this.reader = reader;
      this.context = context;
   }

   @Override
   public int getItemCount() {
      // Ten images give twenty rows in two-page mode, one for each half.
      return MangaReader.twoPageMode ? pages.size() * 2 : pages.size();
   }

   @Override
   public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(context).inflate(R.layout.scroll_page_item, parent, false);
      return new PhotoViewHolder(view);
   }

   /**
    * PhotoView makes a new attacher, with default listeners, each time it is attached again.
    */
   @Override
   public void onViewAttachedToWindow(PhotoViewHolder holder) {
      // Set on every attach so that the reader's tap handling and the zoom switch survive the
      // attacher being rebuilt.
      holder.photoView.setOnDoubleTapListener(new ScrollPageTapListener(reader, holder.photoView));
   }

   @Override
   public void onBindViewHolder(PhotoViewHolder holder, int position) {
      loadPage(holder, position, false);
   }

   /**
    * force (reload) drops an online page's file and downloads it again.
    */
   void loadPage(PhotoViewHolder holder, int position, boolean force) {
      // In two-page mode positions 6 and 7 both read image 3.
      int image = MangaReader.twoPageMode ? position / 2 : position;
      if (force && !MangaReader.localMode) {
         // downloadPages tries every missing page again.
         failed.clear();
         // Deleting the file first makes decodePage below find nothing, so the row drops to the
         // loading state until a download listener fills it in.
         new File(imagePath(image)).delete();
         reader.downloadPages();
      }
      Bitmap bitmap = decodePage(position);
      if (bitmap != null) {
         show(holder, bitmap);
         return;
      }
      // With no bitmap the row takes the full width and wraps its content, so a recycled row does
      // not keep the height an earlier image gave it.
      holder.imageView.setLayoutParams(new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
      holder.imageView.setImageDrawable(null);
      holder.placeholderView.setVisibility(View.VISIBLE);
      holder.progressView.setProgress(0);
      if (MangaReader.localMode || failed.contains(position)) {
         // A local file that does not decode, or a failed download: nothing will come, so it
         // shows as failed.
         holder.placeholderView.setVisibility(View.GONE);
         holder.imageView.setImageDrawable(new IconDrawable(context, MaterialIcons.md_close)
               .colorRes(R.color.holo_red_dark).sizeDp(150));
      } else {
         holder.hintView.setVisibility(View.VISIBLE);
         // The hint counts list positions from one, so in two-page mode it numbers halves.
         holder.hintView.setText(context.getString(R.string.reader_page_loading, position + 1));
      }
   }

   String imagePath(int image) {
      // Local mode reads the page URL as a file path; online pages use FileUtil's path built from
      // the site, the manga and the image name made from the chapter and image index.
      return MangaReader.localMode ? pages.getUrl(image) : FileUtil.getImagePath(MangaReader.websites,
            MangaReader.mangaName, FileUtil.getImageName(chapterName, String.valueOf(image)), context);
   }

   /**
    * The view's bitmap from the page file, sampled down for the screen and cut to its half in
    * two-page mode; null while the file is not there.
    */
   Bitmap decodePage(int position) {
      String path = imagePath(MangaReader.twoPageMode ? position / 2 : position);
      if (path == null || !new File(path).exists()) {
         return null;
      }
      int[] screen = UiUtils.getScreenSize(context);
      // Sampled to the screen size; a file that fails to decode yields null and falls through to
      // loadPage's placeholder branch.
      Bitmap bitmap = MangaReader.decodeSampledBitmap(path, screen[0], screen[1]);
      if (bitmap != null && MangaReader.twoPageMode) {
         // Positions 0 and 1 of an image pass false and true, choosing its two halves.
         bitmap = ManhuaGestureImageRL.splitBitmap(position % 2 == 1, bitmap);
      }
      return bitmap;
   }

   /**
    * Scaled to the screen width with its aspect ratio kept (the height as MangaReader.showBitmap
    * makes it), and tinted with imageTintColor.
    */
   void show(PhotoViewHolder holder, Bitmap bitmap) {
      int w = UiUtils.getScreenSize(context)[0];
      // The height follows the aspect ratio: a width of 1080 and an 800x1200 bitmap give
      // (1080*1200-1)/800 = 1619 pixels.
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            (w * bitmap.getHeight() - 1) / bitmap.getWidth());
      params.gravity = Gravity.CENTER;
      holder.imageView.setLayoutParams(params);
      holder.imageView.setImageBitmap(bitmap);
      holder.imageView.setVisibility(View.VISIBLE);
      holder.placeholderView.setVisibility(View.GONE);
      // A tint of 0 means none; the filter is cleared because holders are reused.
      if (MangaReader.imageTintColor != 0) {
         holder.imageView.setColorFilter(MangaReader.imageTintColor, PorterDuff.Mode.MULTIPLY);
      } else {
         holder.imageView.clearColorFilter();
      }
   }

   /**
    * Binds every page again, after a size change.
    */
   void refresh() {
      notifyDataSetChanged();
   }
}
