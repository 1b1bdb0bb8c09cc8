/*
 * Builds one ManhuaGestureImageRL per pager position, wrapped in an OutlineContainer, and asks
 * PageLoader to fill it. PageLoader later finds the view again through its tag, so the first load
 * and any reload reach the view that way alone. setPrimaryItem tracks the position on screen, sets
 * reader.pageItem and the pager's last-page flag, and tells the page listener. The adapter keeps
 * its own page list, twoPage flag and chapter index, so loads meant for another chapter are
 * dropped.
 */
package com.brabevik.ireader;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.brabevik.data.PageList;
import com.brabevik.imanga.SharedApplication;
import com.brabevik.storage.FileUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages of one chapter for VerticalManhuaPager. View position i is tagged "page" + i; reading
 * right to left it stands for reading index count - i - 1. In two-page mode reading index r shows
 * half r % 2 of image r / 2.
 */
public class MangaPagerAdapter extends PageWidthPagerAdapter {
   final Context context;

   final MangaReader reader;

   /**
    * This chapter's page list for the whole life of the adapter; getCount depends only on it and
    * on twoPage.
    */
   final PageList pageData;

   final String chapterName;

   final boolean twoPage;

   /**
    * The chapter this adapter shows; PageLoader.load drops calls that carry any other index.
    */
   final int chapterIndex;

   final VerticalManhuaPager pager;

   /**
    * The view position shown now.
    */
   public int currentIndex = 0;

   /**
    * Finds its views through this adapter's pager and position mapping.
    */
   final PageLoader imageLoader = new PageLoader();

   private ViewPager.OnPageChangeListener pageListener;

   /**
    * The last view reported, so repeated setPrimaryItem calls for the same view do nothing.
    */
   private Object primaryItem;

   public MangaPagerAdapter(Context appCtx, MangaReader reader, PageList pageData, String chapterName,
                            boolean twoPage, int chapterIndex, VerticalManhuaPager pager) {
      this.context = appCtx;
      this.reader = reader;
      this.pageData = pageData;
      this.chapterName = chapterName;
      this.twoPage = twoPage;
      this.chapterIndex = chapterIndex;
      this.pager = pager;
   }

   void setPageListener(ViewPager.OnPageChangeListener listener) {
      pageListener = listener;
   }

   public int getCurrentItem() {
      return currentIndex;
   }

   @Override
   public int getCount() {
      // Its own pages: the reader drops its page list while the next chapter loads.
      return twoPage ? pageData.size() * 2 : pageData.size();
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      // The object that instantiateItem returns is the view itself, the OutlineContainer.
      return view == object;
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      ManhuaGestureImageRL page = new ManhuaGestureImageRL(reader);
      // The tag holds the view position, which PageLoader rebuilds from a reading index through
      // readingIndex.
      page.setTag("page" + position);
      OutlineContainer outline = new OutlineContainer(reader);
      outline.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
      container.addView(outline);
      // Example: with 24 positions read right to left, position 0 is reading index 23, numbered
      // page 24, image 11.
      int index = readingIndex(position);
      page.setPageNumber(index + 1);
      int image = twoPage ? index / 2 : index;
      // Called only after the page has been added to the container, because load finds the view by
      // searching the pager for its tag.
      imageLoader.load(chapterIndex, index, chapterName, pageData.getUrl(image), pageData.getReferer(image),
            twoPage, false);
      if (MangaReader.imageTintColor != 0) {
         // Backgrounds are applied only when a non-zero tint colour is set.
         reader.applyBackground(position);
      }
      return outline;
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      ((OutlineContainer) object).stop();
      container.removeView((View) object);
   }

   /**
    * The pager calls this with the view it shows whenever it lays out its pages; a new view is
    * reported to the page listener and kept as the reader's pageItem.
    */
   @Override
   public void setPrimaryItem(ViewGroup container, int position, Object object) {
      // Null, or the same view again, changes nothing, so the listener hears about each new view
      // once.
      if (object == null || object == primaryItem) {
         return;
      }
      primaryItem = object;
      currentIndex = position;
      reader.pageItem = (ManhuaGestureImageRL) ((OutlineContainer) object).getChildAt(0);
      // Example: with 24 positions, only position 23 sets atLastPage, whatever the reading
      // direction.
      pager.pageState.atLastPage = position == getCount() - 1;
      if (pageListener != null) {
         pageListener.onPageSelected(position);
      }
   }

   /**
    * Turns a view position into a reading index and back (the mapping is its own inverse).
    */
   int readingIndex(int position) {
      // Example: with count 10, position 2 gives 7, and 7 gives 2.
      return MangaReader.rightToLeft ? getCount() - position - 1 : position;
   }

   /**
    * Loads a page into the view that shows it.
    */
   class PageLoader {

      /**
       * index is the reading index of the view; url and referer belong to its image. Views not
       * built, or of another chapter than the adapter's, are left alone. force loads the page
       * again even when cached. Local pages load straight from their file.
       */
      void load(int chapterIndex, int index, String chapterName, String url, String referer, boolean twoPage,
                boolean force) {
         // Stops a load for another chapter from putting its page into this chapter's views.
         if (chapterIndex != MangaPagerAdapter.this.chapterIndex) {
            return;
         }
         // index is a reading index; readingIndex turns it back into the view position used in the
         // tag.
         View view = pager.findViewWithTag("page" + readingIndex(index));
         if (view == null) {
            return;
         }
         ManhuaGestureImageRL page = (ManhuaGestureImageRL) view;
         // Named per image, so both halves of a two-page image share one file.
         String imageName = FileUtil.getImageName(chapterName, String.valueOf(twoPage ? index / 2 : index));
         // -1 marks a whole image and 0 or 1 picks a half: reading index 5 shows half 1 of image
         // 2.
         page.splitHalf = twoPage ? index % 2 : -1;
         if (MangaReader.localMode) {
            page.setLoadingState(force);
            // In local mode the URL is the file itself, passed as both path and source, with no
            // referer and no headers.
            page.loadImage(url, imageName, url, "", null, false, force);
            return;
         }
         Map<String, String> headers = new HashMap<>();
         // An empty referer is left out rather than sent blank.
         if (referer != null && referer.length() > 0) {
            headers.put("Referer", referer);
         }
         headers.put("User-Agent", SharedApplication.getUserAgent());
         page.setLoadingState(force);
         // The target path is built from the site, the manga name and the image name; the source
         // URL and referer go along for the download.
         page.loadImage(FileUtil.getImagePath(MangaReader.websites, MangaReader.mangaName, imageName, context),
               imageName, url, referer == null ? "" : referer, headers, true, force);
      }
   }
}
