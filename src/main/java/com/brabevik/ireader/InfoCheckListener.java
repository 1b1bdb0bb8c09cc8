/*
 * Toggles the checked item, shows or removes the status line to match, and commits the choice
 * under showInfoInReader.
 */
package com.brabevik.ireader;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * Read setting: shows or hides the status line.
 */
class InfoCheckListener implements View.OnClickListener {
   final MangaReader reader;

   InfoCheckListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onClick(View v) {
      CheckedTextView check = (CheckedTextView) v;
      check.toggle();
      reader.showInfo = check.isChecked();
      // GONE rather than INVISIBLE, so the hidden line takes no space.
      reader.infoLayout.setVisibility(reader.showInfo ? View.VISIBLE : View.GONE);
      reader.prefs.edit().putBoolean("showInfoInReader", reader.showInfo).commit();
   }
}
