/*
 * Crop button handler that runs activity.cropAndReturn() only after both the source bitmap and the
 * crop view exist.
 */
package com.brabevik.ireader;

import android.view.View;

class CropClickListener implements View.OnClickListener {

   final CroperAc activity;

   CropClickListener(CroperAc activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if (activity.sourceBitmap != null && activity.cropView != null) {
         activity.cropAndReturn();
      }
   }
}
