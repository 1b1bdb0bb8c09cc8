/*
 * Keeps the reader's state in step with the pager's selected view.
 */
package com.brabevik.ireader;

import android.support.v4.view.ViewPager;

/**
 * Told by MangaPagerAdapter which view the pager shows: updates the reader's page text and seek
 * bar, and arms the chapter-changing flings at the ends (gestureLeft on the first view,
 * gestureRight on the last).
 */
class PagerPageListener extends ViewPager.SimpleOnPageChangeListener {
   final MangaReader reader;

   PagerPageListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onPageSelected(int position) {
      reader.onPageChanged(position);
      // A one-view chapter arms both flings at once.
      reader.gestureLeft = position == 0;
      reader.gestureRight = position == reader.getPageCount() - 1;
   }
}
