/*
 * Runnable wrapper that calls the reader's showGuide when its posted turn comes.
 */
package com.brabevik.ireader;

/**
 * Posted by scheduleGuide after the first window focus.
 */
class ShowGuideRunnable implements Runnable {
   final MangaReader reader;

   ShowGuideRunnable(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void run() {
      reader.showGuide();
   }
}
