package com.brabevik.util;

import com.loopj.android.http.ResponseHandlerInterface;

/**
 * Holds the one HTTP client the screens share.
 */
public class HttpUtil {

    private static final com.a.a.a.a_2 client = new com.a.a.a.a_2();

    public static com.a.a.a.a_2 getClient() {
        return client;
    }

    /** GETs the url; the handler is called back on the main looper. */
    public static void get(String url, ResponseHandlerInterface handler) {
        client.a(url, handler);
    }
}
