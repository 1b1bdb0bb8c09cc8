/*
 * Turns seek bar drags into page jumps and updates the page text.
 */
package com.brabevik.ireader;

import android.widget.SeekBar;

/**
 * Bottom bar seek bar: its progress is the reading-order page, mirrored into a view index for a
 * right-to-left pager.
 */
class PageSeekListener implements SeekBar.OnSeekBarChangeListener {
   final MangaReader reader;

   PageSeekListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Only drags count. A setProgress from code arrives with fromUser false, so it does not call
      // goToPage again.
      if (fromUser) {
         // Example: with 20 views, a right-to-left pager and progress 0, index 19 is shown.
         int index = MangaReader.rightToLeft && !reader.scrollMode
               ? reader.getPageCount() - progress - 1 : progress;
         reader.goToPage(index);
         // The text uses the reading-order progress, not the mirrored index.
         reader.updatePageText(progress);
      }
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
   }
}
