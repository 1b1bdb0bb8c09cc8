/*
 * LinearLayoutManager for scroll mode that changes three things: the extra layout space, a jump
 * that lands the page at its top, and a slower smooth scroll.
 */
package com.brabevik.ireader;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Vertical layout for scroll mode. It lays out extraSpace pixels beyond the screen so the next
 * page is bound before it shows, and smooth scrolls slowly (SlowSmoothScroller).
 */
class ReaderLayoutManager extends LinearLayoutManager {
   final Context context;
   final int extraSpace;

   ReaderLayoutManager(Context context, MangaReader reader, int extraSpace) {
      super(context);
      this.context = context;
      this.extraSpace = extraSpace;
   }

   @Override
   protected int getExtraLayoutSpace(RecyclerView.State state) {
      // Returned for every layout pass, not only while scrolling.
      return extraSpace;
   }

   /**
    * Shows the page from its top: LinearLayoutManager only brings it into view, bottom-aligned
    * when it lies below.
    */
   @Override
   public void scrollToPosition(int position) {
      scrollToPositionWithOffset(position, 0);
   }

   @Override
   public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
      // startSmoothScroll stops any smooth scroll that is already running before this one starts.
      SlowSmoothScroller scroller = new SlowSmoothScroller(this, context);
      scroller.setTargetPosition(position);
      startSmoothScroll(scroller);
   }
}
