/*
 * Applies every seek bar change while the user drags, because all the work happens in
 * onProgressChanged and none at the start or end of a touch.
 */
package com.brabevik.ireader;

import android.widget.SeekBar;

/**
 * Brightness popup seek bar (0 to 100): the dim level in night mode, else the window brightness.
 */
class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
   final MangaReader reader;

   BrightnessSeekListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      if (reader.nightMode) {
         reader.setDimAlpha(progress / 100f);
         // Example: progress 35 dims to alpha 0.35 and stores 0.35 as night_mode_alpha, committed
         // on every step of the drag.
         reader.prefs.edit().putFloat("night_mode_alpha", progress / 100f).commit();
      } else {
         // 0 would turn the screen black, so the lowest brightness is 1%.
         reader.setBrightness(Math.max(progress, 1) / 100f, true);
      }
   }

   /**
    * The start and end of a drag need no work of their own.
    */
   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
   }
}
