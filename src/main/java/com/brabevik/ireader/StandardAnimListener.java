/*
 * Choosing the standard transition clears the other three animation radios and stores type 0
 * through savePageAnim.
 */
package com.brabevik.ireader;

import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * Read setting: the standard page transition (page_anim_type 0).
 */
class StandardAnimListener implements CompoundButton.OnCheckedChangeListener {
   final MangaReader reader;
   final RadioButton anim1;
   final RadioButton anim2;
   final RadioButton anim3;

   StandardAnimListener(MangaReader reader, RadioButton anim1, RadioButton anim2, RadioButton anim3) {
      this.reader = reader;
      this.anim1 = anim1;
      this.anim2 = anim2;
      this.anim3 = anim3;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean checked) {
      // Only a check acts; when another choice unchecks this radio the call returns without
      // saving, so a single type stays saved.
      if (checked) {
         anim1.setChecked(false);
         anim2.setChecked(false);
         anim3.setChecked(false);
         reader.savePageAnim(0);
      }
   }
}
