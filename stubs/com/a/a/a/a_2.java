// Stand-in for the HTTP client: hands on to loopj AsyncHttpClient.
package com.a.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

public class a_2 {
    private final AsyncHttpClient client = new Client();

    /** URL encoding on or off. */
    public void a(boolean urlEncoding) {
        client.setURLEncodingEnabled(urlEncoding);
    }

    /** GET url; the handler gets the response. */
    public void a(String url, ResponseHandlerInterface handler) {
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
            return super.sendRequest(http, new BasicHttpContext(context), request, contentType, handler, androidContext);
        }
    }
}
