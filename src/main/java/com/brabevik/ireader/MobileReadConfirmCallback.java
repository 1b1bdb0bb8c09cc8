/*
 * Button handler for the mobile-data dialog. It stores allowReadInMobile as true in the default
 * preferences, then starts the load with the three strings it was given.
 */
package com.brabevik.ireader;

import android.preference.PreferenceManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class MobileReadConfirmCallback implements MaterialDialog.SingleButtonCallback {
   final ManhuaGestureImageRL view;

   final String[] urls;

   MobileReadConfirmCallback(ManhuaGestureImageRL view, String[] urls) {
      this.view = view;
      this.urls = urls;
   }

   @Override
   public void onClick(MaterialDialog dialog, DialogAction which) {
      // commit() writes synchronously, so the preference is stored before loading starts.
      PreferenceManager.getDefaultSharedPreferences(view.context).edit().putBoolean("allowReadInMobile", true).commit();
      // urls must hold at least three entries, which are passed to loadFromUrls in order.
      view.loadFromUrls(urls[0], urls[1], urls[2]);
   }
}
