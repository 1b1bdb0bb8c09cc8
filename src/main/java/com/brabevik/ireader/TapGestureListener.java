package com.brabevik.ireader;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards confirmed single taps to the reader, and forwards long presses only in recycler mode.
 */
class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
   final MangaReader reader;

   TapGestureListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public boolean onSingleTapConfirmed(MotionEvent event) {
      reader.onTap(event);
      // Returning true consumes the confirmed tap.
      return true;
   }

   @Override
   public void onLongPress(MotionEvent e) {
      if (reader.recyclerView != null && reader.scrollMode) {
         View view = reader.recyclerView.findChildViewUnder(e.getX(), e.getY());
         if (view != null) {
            int index = reader.recyclerView.getChildAdapterPosition(view);

            PhotoViewHolder holder = (PhotoViewHolder) reader.recyclerView.findViewHolderForAdapterPosition(index);
            // Acts only when a bound holder exists at that position, its page is not zoomed in
            // (scale at most 1), and long press is allowed.
            if (holder != null && holder.photoView.getScale() <= 1.0F && uk.co.senab.photoview.PhotoViewSwitches.longPressEnabled) {
               reader.onLongTap(e);
            }
         }
      }

      super.onLongPress(e);
   }
}
