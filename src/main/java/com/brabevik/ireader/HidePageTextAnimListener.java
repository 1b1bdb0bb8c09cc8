/*
 * Listens to the page text's fade-out animation and acts only at its end. INVISIBLE keeps the
 * view's layout space, so nothing around it moves.
 */
package com.brabevik.ireader;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the page text has faded out, it is hidden.
 */
class HidePageTextAnimListener implements Animation.AnimationListener {
   final MangaReader reader;

   HidePageTextAnimListener(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      reader.pageText.setVisibility(View.INVISIBLE);
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }
}
