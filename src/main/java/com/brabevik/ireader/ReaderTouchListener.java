/*
 * Passes each touch to gestureDetector. The touch counts as consumed only when the detector
 * reports it used the event, so other touches still reach the layout's own handling.
 */
package com.brabevik.ireader;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the reader layout itself go to the pager's fling detector.
 */
class ReaderTouchListener implements View.OnTouchListener {
   final MangaReader reader;

   ReaderTouchListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      return reader.gestureDetector.onTouchEvent(event);
   }
}
