/*
 * Forwards download progress as whole percentages to the view's handler; for example, 0.456
 * becomes message 45, and values above 1 are dropped.
 */
package com.brabevik.ireader;

class ProgressForwarder implements DownloadProgressListener {
   final DownloadBitmapTask task;

   ProgressForwarder(DownloadBitmapTask task) {
      this.task = task;
   }

   @Override
   public void onProgress(float progress, long bytesRead, long length) {
      if (progress <= 1.0f) {
         int percentage = (int) (progress * 100);
         task.view.handler.sendEmptyMessage(percentage);
      }
   }
}
