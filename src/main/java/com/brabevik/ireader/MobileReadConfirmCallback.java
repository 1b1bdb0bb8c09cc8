package com.brabevik.ireader;

import android.preference.PreferenceManager;

/**
 * Confirm callback: commit() writes allowReadInMobile synchronously before loading starts. urls
 * must hold at least three entries.
 */
class MobileReadConfirmCallback implements com.afollestad.materialdialogs.w {
   final ManhuaGestureImageRL view;

   final String[] urls;

   MobileReadConfirmCallback(ManhuaGestureImageRL view, String[] urls) {
      this.view = view;
      this.urls = urls;
   }

   @Override
   public void a(com.afollestad.materialdialogs.h dialog, com.afollestad.materialdialogs.c which) {
      PreferenceManager.getDefaultSharedPreferences(view.context).edit().putBoolean("allowReadInMobile", true).commit();
      view.loadFromUrls(urls[0], urls[1], urls[2]);
   }
}
