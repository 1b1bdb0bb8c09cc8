/*
 * Holds one AsyncHttpClient for the whole process and exposes it directly or through get. The
 * client is a subclass whose only change gives every request a fresh HttpContext layered over the
 * shared one. This way concurrent requests keep their connection state apart.
 */
package com.brabevik.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * Holds the one HTTP client the screens share.
 */
public class HttpUtil {

    /**
     * Created once with the class and never replaced, so every caller shares its thread pool and
     * settings.
     */
    private static final AsyncHttpClient client = new Client();

    public static AsyncHttpClient getClient() {
        return client;
    }

    /** GETs the url; the handler is called back on the main looper. */
    public static void get(String url, ResponseHandlerInterface handler) {
        client.get(url, handler);
    }

    /**
     * loopj hands every request the client's one HttpContext, where HttpClient keeps the request's
     * connection: two requests at once (two chapters downloading) then shut down each other's
     * connection. Each request gets a context of its own over the shared one.
     */
    static class Client extends AsyncHttpClient {
        @Override
        protected RequestHandle sendRequest(DefaultHttpClient http, HttpContext context, HttpUriRequest request,
                String contentType, ResponseHandlerInterface handler, Context androidContext) {
            // A BasicHttpContext with a parent reads through to the shared context's attributes,
            // but whatever the request sets stays in the child and is dropped with it.
            return super.sendRequest(http, new BasicHttpContext(context), request, contentType, handler, androidContext);
        }
    }
}
