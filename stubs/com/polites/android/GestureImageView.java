// Stand-in for the zoomable page image: a PhotoView 1.2.4 that tracks which image edges are shown.
package com.polites.android;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;

import uk.co.senab.photoview.DefaultOnDoubleTapListener;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class GestureImageView extends PhotoView implements PhotoViewAttacher.OnMatrixChangedListener {
    /** Vertical paging. */
    public static boolean verticalPaging;
    /** Double-tap zoom. */
    public static boolean doubleTapZoom = true;
    /** Banner shown. */
    public static boolean bannerMode;

    public int viewHeight, viewWidth;
    /** True when that edge of the image is shown. */
    public boolean leftEdgeShown, topEdgeShown, rightEdgeShown, bottomEdgeShown;

    public GestureImageView(Context context) {
        super(context);
    }

    /** Runs for each new attacher (construction, re-attach): hooks the matrix and double-tap listeners. */
    @Override
    protected void init() {
        super.init();
        super.setOnMatrixChangeListener(this);
        setOnDoubleTapListener(new DefaultOnDoubleTapListener((PhotoViewAttacher) getIPhotoViewImplementation()) {
            @Override
            public boolean onDoubleTap(MotionEvent ev) {
                return doubleTapZoom && super.onDoubleTap(ev);
            }
        });
    }

    @Override
    public void onMatrixChanged(RectF rect) {
        updateEdges(rect);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateEdges(getDisplayRect());
    }

    private void updateEdges(RectF r) {
        viewHeight = getHeight();
        viewWidth = getWidth();
        // 1 px slack for float rounding; no image means nothing to scroll.
        leftEdgeShown = r == null || r.left >= -1;
        topEdgeShown = r == null || r.top >= -1;
        rightEdgeShown = r == null || r.right <= viewWidth + 1;
        bottomEdgeShown = r == null || r.bottom <= viewHeight + 1;
    }

    /** Pages ask for MATRIX; PhotoView already draws through its own matrix and refuses that type. */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // MATRIX is dropped silently here, whereas PhotoView's own setScaleType throws
        // IllegalArgumentException for it.
        if (scaleType != ScaleType.MATRIX) {
            super.setScaleType(scaleType);
        }
    }

    public int getScaledWidth() {
        RectF r = getDisplayRect();
        return r == null ? 0 : Math.round(r.width());
    }

    public int getScaledHeight() {
        RectF r = getDisplayRect();
        return r == null ? 0 : Math.round(r.height());
    }
}
