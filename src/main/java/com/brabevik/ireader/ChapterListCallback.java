/*
 * Handles the response to the chapter list request. The JSON is written to the cache under the
 * manga link and parsed into the shared ManhuaDetailAC.chapters, and the reader's chapter count
 * and current index are then taken from it.
 */
package com.brabevik.ireader;

import com.brabevik.data.ChapterList;
import com.brabevik.imanga.ManhuaDetailAC;
import com.brabevik.storage.FileUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * The manga's chapter list, fetched when the reader was opened from the downloads with none
 * cached: cached, and the chapter count and index taken from it.
 */
class ChapterListCallback extends TextHttpResponseHandler {
   final MangaReader reader;

   ChapterListCallback(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onSuccess(int statusCode, Header[] headers, String json) {
      // Written before parsing, so the raw list stays cached under mangaLink for later reads.
      FileUtil.writeCachedJson(reader, reader.mangaLink, json);
      ManhuaDetailAC.chapters = new ChapterList(json);
      reader.chapterCount = ManhuaDetailAC.chapters.size();
      // The current chapter is located by its name in the fresh list.
      reader.chapterIndex = ManhuaDetailAC.chapters.indexOf(reader.chapterName);
   }

   @Override
   public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
      // The reader keeps the empty list: the chapter itself still reads, only chapter changes wait.
   }
}
