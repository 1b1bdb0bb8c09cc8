/*
 * Toggles the reader background between black and white from a checked item, recolours the layout
 * and stores the choice under blackBackground.
 */
package com.brabevik.ireader;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckedTextView;

/**
 * Read setting: the reader background colour (set as in onCreate).
 */
class BackgroundCheckListener implements View.OnClickListener {
   final MangaReader reader;

   BackgroundCheckListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onClick(View v) {
      CheckedTextView check = (CheckedTextView) v;
      check.toggle();
      // Kept in a static field, so the choice holds for the whole process and not just this
      // reader.
      MangaReader.blackBackground = check.isChecked();
      reader.readerLayout.setBackgroundColor(MangaReader.blackBackground ? Color.BLACK : Color.WHITE);
      // commit writes synchronously before returning.
      reader.prefs.edit().putBoolean("blackBackground", MangaReader.blackBackground).commit();
   }
}
