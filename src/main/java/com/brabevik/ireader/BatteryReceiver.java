/*
 * Converts a battery broadcast's level and scale into a percentage for the reader's battery arc.
 */
package com.brabevik.ireader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Battery changes: the status line's arc shows the level in percent.
 */
class BatteryReceiver extends BroadcastReceiver {
   final MangaReader reader;

   BatteryReceiver(MangaReader reader) {
      this.reader = reader;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
      // If the extras are missing, the defaults 0 and 100 give 0%.
      int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
      // Registered before the views exist; the sticky broadcast may come first.
      if (reader.batteryProgress != null && scale > 0) {
         // Example: level 45 of scale 50 gives 45 * 100 / 50 = 90. Multiplying first keeps integer
         // division from dropping to 0, and scale > 0 guards the division.
         reader.batteryProgress.setProgress(level * 100 / scale);
      }
   }
}
