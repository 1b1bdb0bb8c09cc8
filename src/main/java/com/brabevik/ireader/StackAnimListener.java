/*
 * Keeps the four page-animation radios exclusive by hand and saves the chosen type through the
 * reader.
 */
package com.brabevik.ireader;

import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * Read setting: the stack page transition (page_anim_type 3).
 */
class StackAnimListener implements CompoundButton.OnCheckedChangeListener {
   final MangaReader reader;
   final RadioButton anim0;
   final RadioButton anim1;
   final RadioButton anim2;

   StackAnimListener(MangaReader reader, RadioButton anim0, RadioButton anim1, RadioButton anim2) {
      this.reader = reader;
      this.anim0 = anim0;
      this.anim1 = anim1;
      this.anim2 = anim2;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean checked) {
      if (checked) {
         // The other choices are cleared here, and an uncheck event on this radio saves nothing.
         anim0.setChecked(false);
         anim1.setChecked(false);
         anim2.setChecked(false);
         reader.savePageAnim(3);
      }
   }
}
