// Stand-in for the analytics service: nothing is reported.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    /**
     * Both methods are empty here, while the real agent records each session's start and end for
     * reporting.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
