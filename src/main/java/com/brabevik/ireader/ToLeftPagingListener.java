/*
 * Choosing right-to-left paging sets the static paging flags, clears the other two direction
 * radios and lets the reader lay out the pager again, mirroring the position when needed.
 */
package com.brabevik.ireader;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.polites.android.GestureImageView;

/**
 * Read setting p2: horizontal paging, right to left.
 */
class ToLeftPagingListener implements CompoundButton.OnCheckedChangeListener {
   final MangaReader reader;
   final RadioButton p1;
   final RadioButton p3;

   ToLeftPagingListener(MangaReader reader, RadioButton p1, RadioButton p3) {
      this.reader = reader;
      this.p1 = p1;
      this.p3 = p3;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean checked) {
      if (!checked) {
         return;
      }
      // The position is mirrored only when the reading direction flips between the two orders.
      boolean rotate = !MangaReader.rightToLeft;
      // rotate was read before rightToLeft is overwritten: coming from left-to-right or vertical
      // gives true, and choosing right-to-left again gives false.
      GestureImageView.verticalPaging = false;
      MangaReader.rightToLeft = true;
      p1.setChecked(false);
      p3.setChecked(false);
      reader.applyPagingDirection(rotate);
   }
}
