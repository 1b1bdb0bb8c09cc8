/*
 * Choosing vertical paging sets GestureImageView's vertical flag, forces left-to-right order,
 * clears the other direction radios and has the reader lay out the pager again.
 */
package com.brabevik.ireader;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.polites.android.GestureImageView;

/**
 * Read setting p3: vertical paging, in reading order.
 */
class VerticalPagingListener implements CompoundButton.OnCheckedChangeListener {
   final MangaReader reader;
   final RadioButton p1;
   final RadioButton p2;

   VerticalPagingListener(MangaReader reader, RadioButton p1, RadioButton p2) {
      this.reader = reader;
      this.p1 = p1;
      this.p2 = p2;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean checked) {
      if (!checked) {
         return;
      }
      // The position is mirrored only when the reading direction flips between the two orders.
      boolean rotate = MangaReader.rightToLeft;
      // rotate was taken before the flag is cleared: coming from right-to-left it is true, and
      // from the other two choices it is false.
      GestureImageView.verticalPaging = true;
      MangaReader.rightToLeft = false;
      p1.setChecked(false);
      p2.setChecked(false);
      reader.applyPagingDirection(rotate);
   }
}
