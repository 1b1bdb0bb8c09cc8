/*
 * Extends ViewPager with a vertical mode and page-turn effects. In vertical mode every touch is
 * rotated into horizontal terms before ViewPager sees it and is restored before the pages see it.
 * EffectTransformer cancels the sideways offset and moves the pages vertically. A separate tap
 * detector sees every touch first without consuming any, and the transformer reads orientation and
 * effect from fields each time it runs.
 */
package com.brabevik.ireader;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * The reader's pager. It pages sideways, or up and down: vertical paging hands the pager touch
 * events with x and y swapped and places the pages one above the other with a page transformer.
 * Every page is an OutlineContainer, whose outline shows while a page turns with an effect other
 * than Standard and fades out when the pager comes to rest.
 */
public class VerticalManhuaPager extends ViewPager {

   /**
    * What the pager shows now, kept by MangaPagerAdapter.
    */
   public static class PageState {
      /** True while the last view is shown. */
      public boolean atLastPage;
   }

   public MangaReader reader;

   public final PageState pageState = new PageState();

   private boolean vertical;

   private TransitionEffect effect = TransitionEffect.Standard;

   private GestureDetector tapDetector;

   public VerticalManhuaPager(Context context) {
      super(context);
      setOverScrollMode(OVER_SCROLL_NEVER);
      addOnPageChangeListener(new OutlineListener());
   }

   /**
    * Taps on the pages go to reader.onTap.
    */
   public void setGestureDetector(MangaReader reader) {
      // A new detector is made on each call; until this is called, dispatchTouchEvent feeds no
      // detector.
      tapDetector = new GestureDetector(getContext(), new TapGestureListener(reader));
   }

   public void setOrientation(boolean vertical) {
      this.vertical = vertical;
      // Installs the transformer again with the same effect; it reads vertical when it runs, so
      // both axes follow the new orientation.
      setTransitionEffect(effect);
   }

   public boolean isHorizontal() {
      return !vertical;
   }

   public void setTransitionEffect(TransitionEffect effect) {
      this.effect = effect;
      // Pages at higher positions draw on top, so a Stack page slides in over the one below.
      setPageTransformer(false, new EffectTransformer());
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      if (tapDetector != null) {
         // Fed before the pager or its pages handle the event, in unswapped coordinates; its
         // result is ignored, so taps never stop paging.
         tapDetector.onTouchEvent(ev);
      }
      return super.dispatchTouchEvent(ev);
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent ev) {
      if (!vertical) {
         return super.onInterceptTouchEvent(ev);
      }
      // swapXY changes ev in place: a 1080x1920 pager turns (100, 1500) into (843.75, 177.8), so a
      // vertical drag reads as a horizontal one.
      boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
      // The pages get the event as it came.
      swapXY(ev);
      return intercepted;
   }

   @Override
   public boolean onTouchEvent(MotionEvent ev) {
      if (!vertical) {
         return super.onTouchEvent(ev);
      }
      boolean handled = super.onTouchEvent(swapXY(ev));
      swapXY(ev);
      return handled;
   }

   /**
    * Maps y onto the x axis and x onto y, each scaled to the other side's length; doing it twice
    * gives the event back unchanged.
    */
   private MotionEvent swapXY(MotionEvent ev) {
      float width = getWidth();
      float height = getHeight();
      // Each axis is scaled so that far edge maps to far edge; a second call maps (843.75, 177.8)
      // back to (100, 1500).
      ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
      return ev;
   }

   /**
    * Places each page for its position: -1 one page back, 0 shown, 1 one page on.
    */
   private class EffectTransformer implements PageTransformer {
      @Override
      public void transformPage(View page, float position) {
         float w = page.getWidth();
         float h = page.getHeight();
         page.setPivotX(w / 2);
         page.setPivotY(h / 2);
         // Every property is reset first because the same page views are reused across effects and
         // orientations.
         page.setScaleX(1f);
         page.setScaleY(1f);
         page.setRotationX(0f);
         page.setRotationY(0f);
         // Vertical paging undoes the sideways slide and moves the page up or down instead.
         page.setTranslationX(vertical ? -position * w : 0f);
         page.setTranslationY(vertical ? position * h : 0f);
         if (position <= -1f || position >= 1f) {
            return;
         }
         switch (effect) {
            case Accordion:
               // The pages fold against the far sides, sharing the screen at the moving edge.
               page.setPivotX(position < 0 ? w : 0f);
               // At position -0.25 the leaving page scales to 0.75 from its right edge, and the
               // entering page, at 0.75, to 0.25 from its left edge, so together they fill the
               // width.
               page.setScaleX(1f - Math.abs(position));
               break;
            case V_Accordion:
               page.setPivotY(position < 0 ? h : 0f);
               page.setScaleY(1f - Math.abs(position));
               break;
            case CubeOut:
               page.setPivotX(position < 0 ? w : 0f);
               // The rotation follows position: at -0.5 the leaving page turns -45 degrees about
               // its right edge.
               page.setRotationY(90f * position);
               break;
            case V_CubeOut:
               page.setPivotY(position < 0 ? h : 0f);
               page.setRotationX(-90f * position);
               break;
            case Stack:
               // The page before stays put under the one sliding over it.
               if (position < 0) {
                  // Adding -position*w cancels the pager's leftward slide, so the page stays at x
                  // 0.
                  page.setTranslationX(-position * w);
               }
               break;
            case V_Stack:
               if (position < 0) {
                  // The base step has already cancelled x in vertical mode, so setting y to zero
                  // keeps the earlier page still.
                  page.setTranslationY(0f);
               }
               break;
            default:
               break;
         }
      }
   }

   /**
    * Lights the outlines while pages move and fades them once the pager rests.
    */
   private class OutlineListener extends SimpleOnPageChangeListener {
      @Override
      public void onPageScrollStateChanged(int state) {
         if (effect == TransitionEffect.Standard) {
            return;
         }
         for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof OutlineContainer) {
               // At rest start() runs on each outline, fading it; while pages are dragged or
               // settling, every page shows its outline.
               if (state == SCROLL_STATE_IDLE) {
                  ((OutlineContainer) child).start();
               } else {
                  ((OutlineContainer) child).showOutline();
               }
            }
         }
      }
   }
}
