// Stand-in for the image loader's configuration: wraps UIL ImageLoaderConfiguration.
package com.c.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class h {
    final ImageLoaderConfiguration a;

    h(ImageLoaderConfiguration config) {
        a = config;
    }
}
