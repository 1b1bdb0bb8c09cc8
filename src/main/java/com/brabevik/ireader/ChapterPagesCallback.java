/*
 * Handles the page list response for a chapter URL. Only the URL matching reader.chapterJsonUrl
 * touches the screen; other URLs are just cached. When pages are already showing, the current
 * pager or scroll position is turned back into pageIndex before showPages rebuilds the view, and
 * two-page detection runs first when it applies.
 */
package com.brabevik.ireader;

import com.brabevik.data.PageList;
import com.brabevik.storage.FileUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * The site's page list of a chapter. It is cached by the chapter URL; when it is the chapter on
 * screen and differs from what the cache showed (or nothing showed), the pages are shown from it and
 * their downloads start. With nothing shown, a failure ends the spinner with a message.
 */
class ChapterPagesCallback extends TextHttpResponseHandler {
   final MangaReader reader;
   final String url;

   ChapterPagesCallback(MangaReader reader) {
      this(reader, reader.chapterJsonUrl);
   }

   /**
    * For another chapter's URL the list is only cached.
    */
   ChapterPagesCallback(MangaReader reader, String url) {
      this.reader = reader;
      this.url = url;
   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, String json) {
      // Read before the write; read afterwards, it would always equal json and no change could be
      // seen.
      String cached = FileUtil.readCachedJson(reader, url);
      FileUtil.writeCachedJson(reader, url, json);
      if (!url.equals(reader.chapterJsonUrl)) {
         return;
      }
      PageList pages = new PageList(json);
      boolean shown = reader.pageData != null && reader.pageData.size() > 0;
      // Example: if the cached 20 pages were shown and the site returns the same text, nothing
      // happens. A different text redraws at the same place. An empty list with nothing shown ends
      // the spinner.
      if (pages.size() > 0 && (!shown || !json.equals(cached))) {
         if (shown) {
            // Keep the page on screen: showPages takes a reading-order image index. The pager's
            // own item, as the adapter only learns it once the pager has laid out.
            int pos = reader.scrollMode ? reader.getCurrentIndex() : reader.verticalPager.getCurrentItem();
            if (MangaReader.rightToLeft && !reader.scrollMode) {
               // Example: 30 pager items with the pager at item 29, reading right to left, give
               // reading index 0.
               pos = reader.getPageCount() - pos - 1;
            }
            // In two-page mode each image has two reading indices, so reading index 7 is image 3.
            reader.pageIndex = MangaReader.twoPageMode ? pos / 2 : pos;
         }
         reader.pageData = pages;
         if (!reader.pageCutUnknown && reader.chinese) {
            reader.detectTwoPageMode();
         }
         reader.showPages(reader.resolveTwoPageMode(pages), true);
      } else if (!shown) {
         ChapterLoadCheckRunnable.showFailure(reader);
      }
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
      // A failed prefetch of another chapter, or a failure after pages are showing, leaves the
      // screen alone.
      if (url.equals(reader.chapterJsonUrl) && (reader.pageData == null || reader.pageData.size() == 0)) {
         ChapterLoadCheckRunnable.showFailure(reader);
      }
   }
}
