package com.brabevik.ireader;

import android.support.v4.view.PagerAdapter;

/**
 * Page widths are fractions of the ViewPager width; PagerAdapter's default is 1.0, a full page.
 */
public abstract class PageWidthPagerAdapter extends PagerAdapter {

   /**
    * Return the proportional width of a given page as a percentage of the
    * ViewPager's measured width from 0.f-1.f
    *
    * @param position Position to check the width for
    * @return Proportional width for the given position
    */
   @Override
   public float getPageWidth(int position) {
      return super.getPageWidth(position);
   }

   /**
    * Goes through getPageWidth, so subclass overrides apply here too.
    */
   public float scaledPageWidth(int position) {
      return getPageWidth(position);
   }

}
