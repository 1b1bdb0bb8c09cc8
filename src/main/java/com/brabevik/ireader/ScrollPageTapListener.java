/*
 * Replaces the PhotoView's default double-tap listener, so that single taps reach the reader and
 * double-tap zoom can be switched off.
 */
package com.brabevik.ireader;

import android.view.MotionEvent;

import uk.co.senab.photoview.DefaultOnDoubleTapListener;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Taps on a scroll page that shows an image. Its PhotoView keeps those touches from the list's
 * tap detector, so the tap goes to the reader here, and double-tap zoom follows the setting.
 */
class ScrollPageTapListener extends DefaultOnDoubleTapListener {
   final MangaReader reader;

   ScrollPageTapListener(MangaReader reader, PhotoView photoView) {
      // The parent listener zooms through this attacher, so the view must be backed by a
      // PhotoViewAttacher.
      super((PhotoViewAttacher) photoView.getIPhotoViewImplementation());
      this.reader = reader;
   }

   @Override
   public boolean onSingleTapConfirmed(MotionEvent e) {
      reader.onTap(e);
      return true;
   }

   @Override
   public boolean onDoubleTap(MotionEvent e) {
      // With the switch off the parent is not called and false is returned, so no zoom happens.
      return uk.co.senab.photoview.PhotoViewSwitches.doubleTapZoom && super.onDoubleTap(e);
   }
}
