/*
 * Turns the read-mode radio choice into a reader mode switch and hides the paging-direction radios
 * whenever they have no effect.
 */
package com.brabevik.ireader;

import android.view.View;
import android.widget.RadioGroup;

/**
 * Read setting scrollModeRG: child 0 is the scroll list, child 1 the pager. The paging direction
 * radios only apply to the pager.
 */
class ScrollModeChangeListener implements RadioGroup.OnCheckedChangeListener {
   final MangaReader reader;
   final RadioGroup group;
   final View radiosLayout;

   ScrollModeChangeListener(MangaReader reader, RadioGroup group, View radiosLayout) {
      this.reader = reader;
      this.group = group;
      this.radiosLayout = radiosLayout;
   }

   @Override
   public void onCheckedChanged(RadioGroup rg, int checkedId) {
      // Compares against the first child's id, so any other checked id selects the pager.
      boolean scroll = checkedId == group.getChildAt(0).getId();
      // Only a right-to-left pager position needs mirroring; scroll positions are in reading order.
      reader.switchReadMode(scroll, true, MangaReader.rightToLeft && !reader.scrollMode);
      // Landscape hides the radios too, even when the pager is chosen.
      radiosLayout.setVisibility(scroll || reader.isLandscape() ? View.GONE : View.VISIBLE);
   }
}
