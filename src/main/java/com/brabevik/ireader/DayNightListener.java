/*
 * Flips reader.nightMode and keeps the brightness button icon and the popup label in step with it:
 * moon and night text when on, sun and day when off. The new state is committed under
 * night_mode_enabled.
 */
package com.brabevik.ireader;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.comikin.reader.R;

/**
 * Brightness popup: switches night mode (the dim overlay) on or off, and saves it.
 */
class DayNightListener implements View.OnClickListener {
   final MangaReader reader;
   final Drawable sunDrawable;
   final TextView dayNightText;
   final Drawable moonDrawable;

   DayNightListener(MangaReader reader, Drawable sunDrawable, TextView dayNightText, Drawable moonDrawable) {
      this.reader = reader;
      this.sunDrawable = sunDrawable;
      this.dayNightText = dayNightText;
      this.moonDrawable = moonDrawable;
   }

   @Override
   public void onClick(View v) {
      // Flipped first, so the branch below acts on the new state.
      reader.nightMode = !reader.nightMode;
      if (reader.nightMode) {
         reader.enableNightMode();
         reader.brightnessModeButton.setImageDrawable(moonDrawable);
         dayNightText.setText(R.string.night);
      } else {
         reader.disableNightMode();
         reader.brightnessModeButton.setImageDrawable(sunDrawable);
         dayNightText.setText(R.string.day);
      }
      // Written once after either branch, so both directions are saved.
      reader.prefs.edit().putBoolean("night_mode_enabled", reader.nightMode).commit();
   }
}
