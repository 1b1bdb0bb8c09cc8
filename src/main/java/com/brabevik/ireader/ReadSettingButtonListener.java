/*
 * Bottom bar button that hands over to showReadSettings.
 */
package com.brabevik.ireader;

import android.view.View;

/**
 * Bottom bar button: opens the read settings popup.
 */
class ReadSettingButtonListener implements View.OnClickListener {
   final MangaReader reader;

   ReadSettingButtonListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onClick(View v) {
      reader.showReadSettings();
   }
}
