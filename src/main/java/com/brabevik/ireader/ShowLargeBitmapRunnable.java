/*
 * Main-thread step for images over 4096 pixels tall: reloads the page from the file
 * DownloadBitmapTask has just saved.
 */
package com.brabevik.ireader;

class ShowLargeBitmapRunnable implements Runnable {
   final DownloadBitmapTask task;

   ShowLargeBitmapRunnable(DownloadBitmapTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      task.view.loadFromPath(task.path);
   }
}
