/*
 * Keeps two rectangles in view coordinates: imageRect, where the fitted bitmap is drawn, and
 * frame, the crop area. fitImage resets both whenever the bitmap or the view size changes.
 * onTouchEvent picks a drag mode on the down event, drag moves or resizes frame on each move, and
 * getCropRect maps frame back to bitmap pixels. setBitmap must come before getCropRect, which
 * reads the bitmap directly.
 */
package com.brabevik.ireader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted to the view with a crop frame over it. Dragging inside the frame moves
 * it, dragging one of its corners resizes it; the frame stays on the image.
 */
public class CropFrameView extends View {
   private Bitmap bitmap;

   /** Where the bitmap is drawn. */
   private final RectF imageRect = new RectF();

   /** The crop frame, in view coordinates. */
   private final RectF frame = new RectF();

   private final Paint framePaint = new Paint();

   private final Paint shadePaint = new Paint();

   /**
    * How close, in pixels, a touch must be to both edges of a corner to grab it: 24 dp.
    */
   private final float touchRadius;

   /**
    * The smallest frame width or height a corner drag allows: 48 dp.
    */
   private final float minSize;

   /** 0 none, 1 move, 2..5 the corner dragged: left-top, right-top, left-bottom, right-bottom. */
   private int mode;

   /**
    * Position of the previous touch event, so each move applies only the change since then.
    */
   private float lastX;

   private float lastY;

   public CropFrameView(Context context, AttributeSet attrs) {
      super(context, attrs);
      float density = context.getResources().getDisplayMetrics().density;
      touchRadius = 24 * density;
      minSize = 48 * density;
      framePaint.setStyle(Paint.Style.STROKE);
      framePaint.setStrokeWidth(2 * density);
      framePaint.setColor(Color.WHITE);
      // Semi-transparent black, laid over the image outside the frame.
      shadePaint.setColor(0x99000000);
   }

   void setBitmap(Bitmap bitmap) {
      this.bitmap = bitmap;
      // Before layout the view size is 0 and fitImage does nothing; onSizeChanged fits the image
      // once the size is known.
      fitImage(getWidth(), getHeight());
      invalidate();
   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      fitImage(w, h);
   }

   /**
    * Centres the bitmap at the largest size that fits and puts the frame on its middle 80%.
    */
   private void fitImage(int width, int height) {
      if (bitmap == null || width == 0 || height == 0) {
         return;
      }
      // Example: a 1000x2000 bitmap in a 600x800 view gives scale min(0.6, 0.4) = 0.4, so it is
      // drawn 400x800 from x 100 to 500. The frame, inset by 40 and 80, runs from 140,80 to
      // 460,720.
      float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
      float w = bitmap.getWidth() * scale;
      float h = bitmap.getHeight() * scale;
      imageRect.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
      frame.set(imageRect);
      frame.inset(w * 0.1f, h * 0.1f);
   }

   /**
    * The part of the bitmap inside the frame, in bitmap pixels.
    */
   Rect getCropRect() {
      // Bitmap pixels per view pixel. In the example above this is 1000 / 400 = 2.5, so frame x
      // 140..460 becomes columns 100..900.
      float scale = bitmap.getWidth() / imageRect.width();
      int left = Math.max(0, Math.round((frame.left - imageRect.left) * scale));
      int top = Math.max(0, Math.round((frame.top - imageRect.top) * scale));
      int right = Math.min(bitmap.getWidth(), Math.round((frame.right - imageRect.left) * scale));
      int bottom = Math.min(bitmap.getHeight(), Math.round((frame.bottom - imageRect.top) * scale));
      // Clamped to the bitmap and kept at least 1x1, so a createBitmap on the result gets a
      // positive size.
      return new Rect(left, top, Math.max(right, left + 1), Math.max(bottom, top + 1));
   }

   @Override
   protected void onDraw(Canvas canvas) {
      if (bitmap == null) {
         return;
      }
      canvas.drawBitmap(bitmap, null, imageRect, null);
      // Four bands shade the image outside the frame: full width above and below it, then left and
      // right only between frame.top and frame.bottom, so no area is shaded twice.
      canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, shadePaint);
      canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, shadePaint);
      canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, shadePaint);
      canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, shadePaint);
      canvas.drawRect(frame, framePaint);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      float x = event.getX();
      float y = event.getY();
      switch (event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            // Corners take precedence over moving, so a touch near a corner, even inside the
            // frame, resizes.
            mode = cornerAt(x, y);
            if (mode == 0 && frame.contains(x, y)) {
               mode = 1;
            }
            lastX = x;
            lastY = y;
            // Returning false on the down event means this view gets no further events of that
            // gesture.
            return mode != 0;
         case MotionEvent.ACTION_MOVE:
            // With mode 0 drag changes nothing, but the move is still consumed.
            drag(x - lastX, y - lastY);
            lastX = x;
            lastY = y;
            invalidate();
            return true;
         // Up, cancel and any other action end the drag.
         default:
            mode = 0;
            return true;
      }
   }

   private int cornerAt(float x, float y) {
      boolean left = Math.abs(x - frame.left) < touchRadius;
      boolean right = Math.abs(x - frame.right) < touchRadius;
      boolean top = Math.abs(y - frame.top) < touchRadius;
      boolean bottom = Math.abs(y - frame.bottom) < touchRadius;
      // Only corners count: a touch near the middle of an edge matches nothing. If the frame is
      // narrower than 2 * touchRadius both side edges can match, and the order then favours left
      // and top.
      if (left && top) {
         return 2;
      } else if (right && top) {
         return 3;
      } else if (left && bottom) {
         return 4;
      } else if (right && bottom) {
         return 5;
      }
      return 0;
   }

   private void drag(float dx, float dy) {
      if (mode == 1) {
         // Moving keeps the size and stops at the image's sides.
         dx = Math.max(imageRect.left - frame.left, Math.min(dx, imageRect.right - frame.right));
         dy = Math.max(imageRect.top - frame.top, Math.min(dy, imageRect.bottom - frame.bottom));
         frame.offset(dx, dy);
      } else if (mode >= 2) {
         if (mode == 2 || mode == 4) {
            // The left edge stays inside the image and at least minSize left of the right edge;
            // the other three edges follow the same rule.
            frame.left = Math.max(imageRect.left, Math.min(frame.left + dx, frame.right - minSize));
         } else {
            frame.right = Math.min(imageRect.right, Math.max(frame.right + dx, frame.left + minSize));
         }
         if (mode == 2 || mode == 3) {
            frame.top = Math.max(imageRect.top, Math.min(frame.top + dy, frame.bottom - minSize));
         } else {
            frame.bottom = Math.min(imageRect.bottom, Math.max(frame.bottom + dy, frame.top + minSize));
         }
      }
   }
}
