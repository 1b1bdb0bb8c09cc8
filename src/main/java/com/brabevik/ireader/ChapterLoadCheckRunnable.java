/*
 * Times out a chapter load. run checks that no page list has arrived while the spinner is still
 * up, and showFailure, which ChapterPagesCallback also calls, shows the message and removes the
 * spinner.
 */
package com.brabevik.ireader;

import android.widget.Toast;

import com.comikin.reader.R;

/**
 * Posted five seconds after openChapter: a chapter that still has no pages ends its spinner with
 * the failure message. A spinner already ended (ChapterPagesCallback's failure) has had its message.
 */
class ChapterLoadCheckRunnable implements Runnable {
   final MangaReader reader;

   ChapterLoadCheckRunnable(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void run() {
      // A non-null loadingBar means the spinner hasn't been ended, so the message is never shown
      // twice.
      if (reader.pageData == null && reader.loadingBar != null) {
         showFailure(reader);
      }
   }

   static void showFailure(MangaReader reader) {
      Toast.makeText(reader.getApplicationContext(), R.string.reader_chapter_load_failed, Toast.LENGTH_LONG).show();
      if (reader.loadingBar != null) {
         reader.readerLayout.removeView(reader.loadingBar);
         // Nulling the field marks the spinner as ended for every later check.
         reader.loadingBar = null;
      }
   }
}
