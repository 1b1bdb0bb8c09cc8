/*
 * Frame that draws a stroked rectangle over its child. The alpha field sets its strength, and
 * FadeRunnable lowers it step by step through interpolator while running is set.
 */
package com.brabevik.ireader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * Holds one pager page and draws an outline round it at the current alpha. The pager sets alpha
 * to 1 while a page is dragged; start() then fades it out over 500 ms through FadeRunnable.
 */
public class OutlineContainer extends FrameLayout {
   /**
    * Taken from AnimationUtils.currentAnimationTimeMillis, the clock that animations use.
    */
   long startTime;

   /**
    * 0 draws no outline; 1 draws it at full strength.
    */
   float alpha = 0f;

   final Interpolator interpolator = new DecelerateCubicInterpolator(this);

   final Runnable fadeRunnable = new FadeRunnable(this);

   /**
    * Makes start ignore further calls until stop.
    */
   private boolean running;

   private final Paint paint = new Paint();

   public OutlineContainer(Context context) {
      super(context);
      paint.setStyle(Paint.Style.STROKE);
      // 2 dp converted to pixels, so the line has the same look on any density.
      paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
      paint.setColor(0xff33b5e5);
   }

   /**
    * Begins the fade; does nothing while one runs.
    */
   void start() {
      if (running) {
         return;
      }
      running = true;
      startTime = AnimationUtils.currentAnimationTimeMillis();
      post(fadeRunnable);
   }

   void stop() {
      running = false;
      // Removes a posted fade step, so alpha stays where it was.
      removeCallbacks(fadeRunnable);
   }

   /**
    * Shows the outline at full strength, ending any fade.
    */
   void showOutline() {
      stop();
      alpha = 1f;
      invalidate();
   }

   @Override
   protected void dispatchDraw(Canvas canvas) {
      // The outline is drawn after the children, so it sits on top of the page.
      super.dispatchDraw(canvas);
      if (alpha > 0f) {
         // Half the stroke width inset keeps the whole line inside the view instead of half
         // clipped at the edges.
         float inset = paint.getStrokeWidth() / 2;
         // Example: alpha 0.5 gives a paint alpha of 127.
         paint.setAlpha((int) (alpha * 255));
         canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, paint);
      }
   }
}
