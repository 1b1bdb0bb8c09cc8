/*
 * Keeps process-wide flags in static fields, and reads and writes guide-shown markers in the
 * default shared preferences.
 */
package com.brabevik.imanga;

import android.content.Context;
import android.preference.PreferenceManager;

import com.brabevik.util.UiUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * The flags the screens share. The catalogue screen itself is not part of this code.
 */
public class EntranceAC {

    public static boolean needsRefresh;
    public static boolean guideShowing;
    public static boolean readerGuideShown;
    /** Whether the reader guide was saved as shown (loaded at app start). */
    public static boolean readerGuideSaved;
    public static boolean adsEnabled;

    public static void markGuideShown(Context context, String key) {
        // commit writes synchronously, so a later isGuideShown call sees true straight away.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, true).commit();
        // Only the reader guide key has a static mirror; every other key is read from preferences
        // each time.
        if ("G_READER".equals(key)) {
            readerGuideSaved = true;
        }
    }

    public static boolean isGuideShown(Context context, String key) {
        // A key that was never marked reads as false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    /** Page images are decoded to at most the screen size. */
    public static ImageSize getImageTargetSize() {
        int[] size = UiUtils.getScreenSize(SharedApplication.context);
        return new ImageSize(size[0], size[1]);
    }
}
