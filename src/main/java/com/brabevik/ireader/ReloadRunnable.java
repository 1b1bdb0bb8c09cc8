/*
 * Defers view.loadFromPath(path), so it can be posted and run later on the receiving thread.
 */
package com.brabevik.ireader;

class ReloadRunnable implements Runnable {
   final ManhuaGestureImageRL view;

   final String path;

   ReloadRunnable(ManhuaGestureImageRL view, String path) {
      this.view = view;
      this.path = path;
   }

   @Override
   public void run() {
      view.loadFromPath(path);
   }
}
