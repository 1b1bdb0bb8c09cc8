/*
 * Animation callback that, when built with show true, makes the reader's previous and next buttons
 * visible once the animation ends; when built with false it does nothing.
 */
package com.brabevik.ireader;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the page text has faded in, the side page buttons come up too.
 */
class ShowToolbarAnimListener implements Animation.AnimationListener {
   final MangaReader reader;
   final boolean show;

   ShowToolbarAnimListener(MangaReader reader, boolean show) {
      this.reader = reader;
      this.show = show;
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      if (show) {
         reader.previousButton.setVisibility(View.VISIBLE);
         reader.nextButton.setVisibility(View.VISIBLE);
      }
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }
}
