/*
 * Runnable that calls the reader's showToolbars with true when it runs.
 */
package com.brabevik.ireader;

/**
 * Shows the toolbars once toggleToolbars' short delay has passed.
 */
class ToggleToolbarRunnable implements Runnable {
   final MangaReader reader;

   ToggleToolbarRunnable(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void run() {
      reader.showToolbars(true);
   }
}
