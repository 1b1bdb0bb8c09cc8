/*
 * Refreshes the status line by running onPageChanged again for the current page.
 */
package com.brabevik.ireader;

import android.os.Handler;
import android.os.Message;

/**
 * Keeps the status line (time, network) current: each message refreshes it, and message 0 comes
 * back every 30 seconds.
 */
class InfoUpdateCallback implements Handler.Callback {
   final MangaReader reader;

   InfoUpdateCallback(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public boolean handleMessage(Message msg) {
      reader.onPageChanged(reader.getCurrentIndex());
      if (msg.what == 0) {
         // Only message 0 reschedules itself, so any other message refreshes once without starting
         // a second 30-second cycle.
         msg.getTarget().sendEmptyMessageDelayed(0, 30000);
      }
      return true;
   }
}
