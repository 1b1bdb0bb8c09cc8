/*
 * Turns touch events on a view into a right-swipe callback. onTouch hands every event to a
 * GestureDetector, and its SwipeDetector calls onSwipeRight on this listener when a fling
 * qualifies. Subclasses supply onSwipeRight.
 */
package com.brabevik.imanga;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Detects right swipes on a view. Touches are never consumed, so the view still clicks and
 * scrolls.
 */
abstract class SwipeTouchListener implements View.OnTouchListener
{
    /**
     * Thresholds in raw pixels, not scaled by density: the sideways distance, and the fling speed
     * in pixels per second.
     */
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector detector;

    SwipeTouchListener(Context context)
    {
        detector = new GestureDetector(context, new SwipeDetector(this));
    }

    abstract void onSwipeRight();

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        detector.onTouchEvent(event);
        return false;
    }

    /** A fling to the right, further sideways than up or down, is a swipe. */
    static class SwipeDetector extends GestureDetector.SimpleOnGestureListener
    {
        private final SwipeTouchListener listener;

        SwipeDetector(SwipeTouchListener listener)
        {
            this.listener = listener;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            // Without the start event no distance can be measured, so the fling is ignored.
            if (e1 == null || e2 == null)
            {
                return false;
            }
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            // Example: dx 150, dy -40 and velocityX 800 pass. A leftward dx of -150 never passes,
            // since dx must exceed 100.
            if (Math.abs(dx) > Math.abs(dy) && dx > SWIPE_DISTANCE && Math.abs(velocityX) > SWIPE_VELOCITY)
            {
                listener.onSwipeRight();
                return true;
            }
            return false;
        }
    }
}
