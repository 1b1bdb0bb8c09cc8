// Stand-in for the image loader's configuration builder: hands on to UIL ImageLoaderConfiguration.Builder.
package com.c.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class j {
    private final ImageLoaderConfiguration.Builder builder;

    public j(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    public j a(ImageDownloader downloader) {
        builder.imageDownloader(downloader);
        return this;
    }

    public j a(com.c.a.a.a.a.a_2 diskCache) {
        builder.diskCache(diskCache);
        return this;
    }

    public j a(int threadPriority) {
        builder.threadPriority(threadPriority);
        return this;
    }

    public h a() {
        return new h(builder.build());
    }
}
