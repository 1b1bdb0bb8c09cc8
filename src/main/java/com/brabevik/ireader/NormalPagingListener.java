/*
 * Radio listener that, once p1 is checked, switches the reader to left-to-right horizontal paging
 * and unchecks p3 and p2 itself.
 */
package com.brabevik.ireader;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.polites.android.GestureImageView;

/**
 * Read setting p1: horizontal paging, left to right.
 */
class NormalPagingListener implements CompoundButton.OnCheckedChangeListener {
   final MangaReader reader;
   final RadioButton p3;
   final RadioButton p2;

   NormalPagingListener(MangaReader reader, RadioButton p3, RadioButton p2) {
      this.reader = reader;
      this.p3 = p3;
      this.p2 = p2;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean checked) {
      // Unchecking p1 also fires this listener; only a check does any work.
      if (!checked) {
         return;
      }
      // The position is mirrored only when the reading direction flips between the two orders.
      boolean rotate = MangaReader.rightToLeft;
      // Both static flags are set before applyPagingDirection reads them.
      GestureImageView.verticalPaging = false;
      MangaReader.rightToLeft = false;
      p3.setChecked(false);
      p2.setChecked(false);
      // rotate holds rightToLeft as it was before being cleared, so it is true only when coming
      // from right-to-left paging.
      reader.applyPagingDirection(rotate);
   }
}
