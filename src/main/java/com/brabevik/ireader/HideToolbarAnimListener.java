/*
 * Completes the bottom bar's slide-out. At the end of the animation the bar and the previous and
 * next buttons become INVISIBLE, which keeps their layout space, so the page area does not resize.
 */
package com.brabevik.ireader;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the bottom bar has slid out, it and the side page buttons are hidden.
 */
class HideToolbarAnimListener implements Animation.AnimationListener {
   final MangaReader reader;

   HideToolbarAnimListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      reader.bottomToolBar.setVisibility(View.INVISIBLE);
      reader.previousButton.setVisibility(View.INVISIBLE);
      reader.nextButton.setVisibility(View.INVISIBLE);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }
}
