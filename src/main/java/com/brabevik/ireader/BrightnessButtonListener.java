/*
 * Has no state of its own; it only forwards the tap to the reader's showBrightnessPopup.
 */
package com.brabevik.ireader;

import android.view.View;

/**
 * Bottom bar button: opens the brightness popup.
 */
class BrightnessButtonListener implements View.OnClickListener {
   final MangaReader reader;

   BrightnessButtonListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onClick(View v) {
      reader.showBrightnessPopup();
   }
}
