/*
 * Extends Universal Image Loader's downloader so each image request can carry extra HTTP headers.
 * When a display call passes a Map as its extra object, every entry becomes a request header on
 * the connection the base class opens. Any other extra, or none, leaves the connection as the base
 * class made it.
 */
package com.brabevik.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * Image downloader that sends the headers (Referer, User-Agent, ...) a load passes as its
 * extraForDownloader Map.
 */
public class ImageDownloader extends BaseImageDownloader {

    public ImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection conn = super.createConnection(url, extra);
        if (extra instanceof Map) {
            for (Map.Entry<?, ?> header : ((Map<?, ?>) extra).entrySet()) {
                // Keys and values go through String.valueOf, so a null value is sent as the text
                // "null"; setRequestProperty replaces a header of the same name.
                conn.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
        }
        return conn;
    }
}
