/*
 * Posted by DownloadBitmapTask when the cached file exists, so that showFromFile runs on the
 * view's UI thread.
 */
package com.brabevik.ireader;

class LoadFromFileRunnable implements Runnable {
   final DownloadBitmapTask task;

   LoadFromFileRunnable(DownloadBitmapTask task) {
      this.task = task;
   }

   @Override
   public void run() {
      task.view.showFromFile(task.path);
   }
}
