/*
 * Makes the four page-transition radio buttons act as one group: checking this one unchecks the
 * other three and saves transition type 1 through the reader.
 */
package com.brabevik.ireader;

import android.widget.CompoundButton;
import android.widget.RadioButton;

/**
 * Read setting: the accordion page transition (page_anim_type 1).
 */
class AccordionAnimListener implements CompoundButton.OnCheckedChangeListener {
   final MangaReader reader;
   final RadioButton anim0;
   final RadioButton anim2;
   final RadioButton anim3;

   AccordionAnimListener(MangaReader reader, RadioButton anim0, RadioButton anim2, RadioButton anim3) {
      this.reader = reader;
      this.anim0 = anim0;
      this.anim2 = anim2;
      this.anim3 = anim3;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean checked) {
      // Being unchecked by a sibling also calls this, with checked false; only a check saves.
      if (checked) {
         anim0.setChecked(false);
         anim2.setChecked(false);
         anim3.setChecked(false);
         reader.savePageAnim(1);
      }
   }
}
