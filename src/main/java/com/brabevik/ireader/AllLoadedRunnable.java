/*
 * Prefetches the page list of the chapter after the current one, using the shared chapter list
 * held by ManhuaDetailAC.
 */
package com.brabevik.ireader;

import com.brabevik.imanga.ManhuaDetailAC;
import com.brabevik.storage.FileUtil;
import com.brabevik.util.HttpUtil;

/**
 * Runs once every page of the chapter is on disk: fetches the next chapter's page list into the
 * cache, so opening it shows at once.
 */
class AllLoadedRunnable implements Runnable {
   final MangaReader reader;

   AllLoadedRunnable(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void run() {
      // Local chapters have no page list to fetch, and without a chapter list the next URL can't
      // be found.
      if (MangaReader.localMode || ManhuaDetailAC.chapters == null) {
         return;
      }
      String url = ManhuaDetailAC.chapters.getUrl(reader.chapterIndex + 1);
      // A null URL is skipped, and so is a URL whose list is already cached.
      if (url != null && FileUtil.readCachedJson(reader, url) == null) {
         HttpUtil.get(url, new ChapterPagesCallback(reader, url));
      }
   }
}
