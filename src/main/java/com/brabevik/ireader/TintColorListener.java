/*
 * Receives the chooser's colour, turns white into 0 for no tint and saves it under imageTintColor.
 * It then redraws the pages that already exist in the current mode.
 */
package com.brabevik.ireader;

import android.graphics.Color;

import com.brabevik.iviews.ColorChooser;

/**
 * Tint chooser: white means no tint. Saves the colour and tints every page of the scroll list
 * (bound again), or the pager's page on screen and its neighbours; pages built later read
 * imageTintColor themselves.
 */
class TintColorListener implements ColorChooser.Listener {
   final MangaReader reader;

   TintColorListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onColorSelected(int color) {
      MangaReader.imageTintColor = color == Color.WHITE ? 0 : color;
      reader.prefs.edit().putInt("imageTintColor", MangaReader.imageTintColor).commit();
      if (reader.scrollMode) {
         // No list before the pages are in.
         if (reader.scrollAdapter != null) {
            reader.scrollAdapter.refresh();
         }
         return;
      }
      int current = reader.getCurrentIndex();
      // Current view 0 gives views 0 and 1, and view 5 gives 4, 5 and 6; the lower bound is
      // clamped and the upper one is not.
      for (int i = Math.max(current - 1, 0); i <= current + 1; i++) {
         reader.applyBackground(i);
      }
   }
}
