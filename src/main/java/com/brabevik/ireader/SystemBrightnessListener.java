/*
 * On click, flips the system-brightness checkbox itself, copies its state into the reader and
 * saves it under useBrightnessSystem.
 */
package com.brabevik.ireader;

import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

/**
 * Brightness popup: the "use system brightness" box. Checked hands the window back to the system
 * brightness.
 */
class SystemBrightnessListener implements View.OnClickListener {
   final MangaReader reader;
   final CheckBox checkBox;

   SystemBrightnessListener(MangaReader reader, CheckBox checkBox) {
      this.reader = reader;
      this.checkBox = checkBox;
   }

   @Override
   public void onClick(View v) {
      checkBox.toggle();
      reader.useSystemBrightness = checkBox.isChecked();
      // Unchecking only stores the flag; the window brightness is not changed here.
      if (reader.useSystemBrightness) {
         reader.setBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, false);
      }
      // commit writes the preference synchronously on the calling thread.
      reader.prefs.edit().putBoolean("useBrightnessSystem", reader.useSystemBrightness).commit();
   }
}
