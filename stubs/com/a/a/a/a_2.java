// Stand-in for the HTTP client: hands on to loopj AsyncHttpClient.
package com.a.a.a;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

public class a_2 {
    private final AsyncHttpClient client = new AsyncHttpClient();

    /** URL encoding on or off. */
    public void a(boolean urlEncoding) {
        client.setURLEncodingEnabled(urlEncoding);
    }

    /** GET url; the handler gets the response. */
    public void a(String url, ResponseHandlerInterface handler) {
        client.get(url, handler);
    }
}
