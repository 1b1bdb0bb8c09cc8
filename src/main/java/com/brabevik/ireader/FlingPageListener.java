package com.brabevik.ireader;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.polites.android.GestureImageView;

/**
 * Turns flings into page changes. It always returns false, so the fling is never reported as
 * consumed.
 */
class FlingPageListener extends GestureDetector.SimpleOnGestureListener {
   final MangaReader reader;

   FlingPageListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
      if (reader.pageItem == null) {
         return false;
      }
      if (reader.pageItem.imageView != null && event1 != null && event2 != null) {
         // Both differences are start minus end, so a positive value means the finger moved left
         // or up.
         float horizontalDiff = event1.getX() - event2.getX();
         float verticalDiff = event1.getY() - event2.getY();
         // A fling is vertical only with at least 100 px/s, at least 30 px of travel, and more
         // vertical than horizontal travel. moveX mirrors this, so a drag of (40, 10) at 200 px/s
         // counts as horizontal.
         boolean moveY = Math.abs(velocityY) >= 100.0F && Math.abs(verticalDiff) >= 30.0F && Math.abs(verticalDiff) > Math.abs(horizontalDiff);
         boolean moveX = Math.abs(velocityX) >= 100.0F && Math.abs(horizontalDiff) >= 30.0F && Math.abs(horizontalDiff) > Math.abs(verticalDiff);

         // Recycler mode ignores moveX, moveY and the image size. Any upward difference with
         // isAtBottom(), or downward difference with isAtTop(), changes the chapter.
         if (reader.scrollMode) {
            if (verticalDiff > 0) {
               if (reader.isAtBottom()) {
                  reader.clearPageState();
                  reader.previousChapter();
               }
            } else if (verticalDiff < 0) {
               if (reader.isAtTop()) {
                  reader.nextChapter(true);
               }
            }
         } else if (GestureImageView.verticalPaging) {
            if (moveY) {
               // If the scaled height is at most the view's, the page changes. Otherwise an upward
               // fling also needs the bottom edge shown, and a downward fling the top edge.
               boolean heightIsSmallerThanContainer = reader.pageItem.imageView.getScaledHeight() <= reader.pageItem.imageView.viewHeight;

               if (verticalDiff > 0) {
                  if (reader.gestureRight && (heightIsSmallerThanContainer || reader.pageItem.imageView.bottomEdgeShown)) {
                     reader.clearPageState();
                     reader.previousChapter();
                  }
               } else {
                  if (reader.gestureLeft && (heightIsSmallerThanContainer || reader.pageItem.imageView.topEdgeShown)) {
                     reader.nextChapter(true);
                  }
               }
            }
         } else if (moveX) {
            // Same rule as the vertical case, using the width, with the right edge for left and
            // the left edge for right.
            boolean isSmallerThanContainer = reader.pageItem.imageView.getScaledWidth() <= reader.pageItem.imageView.viewWidth;

            if (horizontalDiff > 0) {
               if (reader.gestureRight && (isSmallerThanContainer || reader.pageItem.imageView.rightEdgeShown)) {
                  // In rightToLeft mode, each horizontal direction calls the other action.
                  if (MangaReader.rightToLeft) {
                     reader.nextChapter(true);
                  } else {
                     reader.clearPageState();
                     reader.previousChapter();
                  }
               }
            } else {
               if (reader.gestureLeft && (isSmallerThanContainer || reader.pageItem.imageView.leftEdgeShown)) {
                  if (MangaReader.rightToLeft) {
                     reader.clearPageState();
                     reader.previousChapter();
                  } else {
                     reader.nextChapter(true);
                  }
               }
            }
         }
      }
      return false;
   }
}
