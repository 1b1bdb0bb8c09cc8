package com.brabevik.ireader;

import android.graphics.Color;

import com.brabevik.iviews.ColorChooser;

/**
 * Tint chooser: white means no tint. Saves the colour and tints the page on screen and its
 * neighbours; pages built later read imageTintColor themselves.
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
      int current = reader.getCurrentIndex();
      for (int i = Math.max(current - 1, 0); i <= current + 1; i++) {
         if (reader.scrollMode) {
            reader.tintPage(i);
         } else {
            reader.applyBackground(i);
         }
      }
   }
}
