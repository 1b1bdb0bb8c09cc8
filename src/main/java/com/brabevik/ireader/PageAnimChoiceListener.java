/*
 * Passes the tapped row to savePageAnim, then dismisses the dialog itself.
 */
package com.brabevik.ireader;

import android.content.DialogInterface;

/**
 * page_anim dialog: the chosen row is the transition index, applied and saved.
 */
class PageAnimChoiceListener implements DialogInterface.OnClickListener {
   final MangaReader reader;

   PageAnimChoiceListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      reader.savePageAnim(which);
      dialog.dismiss();
   }
}
