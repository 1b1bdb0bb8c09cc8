/*
 * Ease-out curve f(t) = 1 + (t − 1)³, which gives f(0) = 0, f(0.5) = 0.875 and f(1) = 1.
 */
package com.brabevik.ireader;

import android.view.animation.Interpolator;

class DecelerateCubicInterpolator implements Interpolator {
   final OutlineContainer container;

   DecelerateCubicInterpolator(OutlineContainer container) {
      this.container = container;
   }

   @Override
   public float getInterpolation(float input) {
      input -= 1.0f;
      return 1.0f + input * input * input;
   }
}
