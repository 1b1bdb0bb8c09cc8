/*
 * Watches the scroll list's touches without claiming them. Every event goes to the shared tap
 * detector and to this object's own fling detector, whose only handler here is onFling, and the
 * list keeps scrolling as usual. A fling that starts where the list cannot move any further calls
 * the reader to change chapter.
 */
package com.brabevik.ireader;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Scroll mode touches: taps and long presses go to the tap detector (TapGestureListener); a fling
 * past the very bottom or top of the list changes chapter. It never takes the touch from the list.
 */
class ScrollItemTouchListener extends GestureDetector.SimpleOnGestureListener
      implements RecyclerView.OnItemTouchListener {
   final MangaReader reader;
   final GestureDetectorCompat tapDetector;
   final GestureDetector flingDetector;

   ScrollItemTouchListener(MangaReader reader, GestureDetectorCompat tapDetector) {
      this.reader = reader;
      this.tapDetector = tapDetector;
      // The fling detector reports back to this object, so onFling below receives its flings.
      flingDetector = new GestureDetector(reader, this);
   }

   @Override
   public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
      tapDetector.onTouchEvent(e);
      flingDetector.onTouchEvent(e);
      // Returning false leaves every event to the list, so the detectors never block scrolling.
      return false;
   }

   @Override
   public void onTouchEvent(RecyclerView rv, MotionEvent e) {
   }

   @Override
   public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
   }

   /**
    * FlingPageListener's scroll branch: that listener gets no touches in scroll mode (the reader
    * does not feed it there and the list keeps them). A finger moving up at the bottom opens the
    * following chapter, down at the top the one before, at its last page.
    */
   @Override
   public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      // A detector can report a fling without its start event, and without both points there is no
      // direction to measure.
      if (e1 == null || e2 == null) {
         return false;
      }
      float verticalDiff = e1.getY() - e2.getY();
      if (verticalDiff > 0 && reader.isAtBottom()) {
         reader.clearPageState();
         reader.previousChapter();
      } else if (verticalDiff < 0 && reader.isAtTop()) {
         reader.nextChapter(true);
      }
      return false;
   }
}
