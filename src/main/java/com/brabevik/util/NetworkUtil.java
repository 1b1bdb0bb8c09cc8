/*
 * Answers connectivity questions from ConnectivityManager's active network: whether it is
 * connected, whether it is mobile, and its type name. Each call queries afresh. A missing service
 * or no active network reads as not connected, not mobile and an empty name.
 */
package com.brabevik.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null; that is treated the same as having no active network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** True when the active network is a mobile (metered) one. */
    public static boolean isMobile(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the type is checked, so a mobile network still counts while it is disconnected.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** The active network's type name, e.g. "WIFI" or "MOBILE"; "" when there is none. */
    public static String getNetworkTypeName(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info == null ? "" : info.getTypeName();
    }
}
