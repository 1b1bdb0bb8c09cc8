/*
 * Smooth scroller for ReaderLayoutManager. It takes its direction from the manager and moves at a
 * fixed time per pixel that depends on screen density.
 */
package com.brabevik.ireader;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

class SlowSmoothScroller extends LinearSmoothScroller {
   final ReaderLayoutManager manager;

   SlowSmoothScroller(ReaderLayoutManager manager, Context context) {
      super(context);
      this.manager = manager;
   }

   @Override
   public PointF computeScrollVectorForPosition(int targetPosition) {
      // Points up or down the y axis, toward the target position.
      return manager.computeScrollVectorForPosition(targetPosition);
   }

   @Override
   protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
      // 1000 / densityDpi ms per pixel works out to one second per inch at any density; at 480 dpi
      // that is about 2.08 ms per pixel, where the base class uses 25 / densityDpi.
      return 1000f / displayMetrics.densityDpi;
   }
}
