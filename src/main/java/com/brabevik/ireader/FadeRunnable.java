/*
 * Drives a 500 ms fade-out of the container. Each run sets alpha from the time elapsed since
 * container.startTime, redraws, and reposts itself about every 16 ms. Once 500 ms have passed it
 * sets alpha to 0 and calls stop().
 */
package com.brabevik.ireader;

import android.view.animation.AnimationUtils;

class FadeRunnable implements Runnable {
   final OutlineContainer container;

   FadeRunnable(OutlineContainer container) {
      this.container = container;
   }

   @Override
   public void run() {
      long animationDuration = AnimationUtils.currentAnimationTimeMillis() - container.startTime;
      if (animationDuration >= 500L) {
         container.alpha = 0.0f;
         container.invalidate();
         container.stop();
      } else {
         float interpolationTime = animationDuration / 500.0F;
         // The interpolator receives 1 − t, so its input falls from 1 toward 0; at 250 ms it
         // receives 0.5.
         container.alpha = container.interpolator.getInterpolation(1.0f - interpolationTime);
         container.invalidate();
         container.postDelayed(container.fadeRunnable, 16L);
      }

   }
}
