/*
 * Callback pair that reports a tap and a long tap on a page, with the raw event.
 */
package com.brabevik.ireader;

import android.view.MotionEvent;

/**
 * Taps on a page, handed on by the gesture listeners.
 */
interface PageTapListener {
   void onTap(MotionEvent event);

   void onLongTap(MotionEvent event);
}
