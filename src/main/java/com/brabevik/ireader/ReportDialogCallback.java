/*
 * Builds a report subject from the reader's static and instance state when the dialog's button is
 * pressed, then hands it to ReportSender with the reader passed twice.
 */
package com.brabevik.ireader;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brabevik.imanga.ReportSender;

/**
 * Report dialog confirm: sends a report naming the manga, site, chapter and reading-order page.
 */
class ReportDialogCallback implements MaterialDialog.SingleButtonCallback {
   final MangaReader reader;

   ReportDialogCallback(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onClick(MaterialDialog dialog, DialogAction which) {
      int page = reader.getCurrentIndex();
      // A right-to-left pager counts views from the end; with 20 views, index 0 becomes 19,
      // reported as page 20.
      if (MangaReader.rightToLeft && !reader.scrollMode) {
         page = reader.getPageCount() - page - 1;
      }
      String subject = reader.getString(com.comikin.reader.R.string.report) + ": " + MangaReader.mangaName
            + " / " + MangaReader.websites + " / " + reader.chapterName + " / " + (page + 1);
      ReportSender.send(subject, reader, reader);
   }
}
