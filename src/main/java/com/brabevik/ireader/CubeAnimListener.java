/*
 * Keeps the four transition radio buttons exclusive: checking the cube one unchecks the other
 * three and then saves transition type 2 through the reader.
 */
package com.brabevik.ireader;

import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * Read setting: the cube page transition (page_anim_type 2).
 */
class CubeAnimListener implements CompoundButton.OnCheckedChangeListener {
   final MangaReader reader;
   final RadioButton anim0;
   final RadioButton anim1;
   final RadioButton anim3;

   CubeAnimListener(MangaReader reader, RadioButton anim0, RadioButton anim1, RadioButton anim3) {
      this.reader = reader;
      this.anim0 = anim0;
      this.anim1 = anim1;
      this.anim3 = anim3;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean checked) {
      // Only a check saves; the false call that comes from a sibling unchecking this button is
      // ignored.
      if (checked) {
         anim0.setChecked(false);
         anim1.setChecked(false);
         anim3.setChecked(false);
         reader.savePageAnim(2);
      }
   }
}
