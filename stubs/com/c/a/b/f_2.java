// Stand-in for the image loader's display options builder: hands on to UIL DisplayImageOptions.Builder.
package com.c.a.b;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class f_2 {
    private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

    /** Placeholder while loading. */
    public f_2 a(Drawable placeholder) {
        builder.showImageOnLoading(placeholder);
        return this;
    }

    public f_2 b(boolean cacheOnDisk) {
        builder.cacheOnDisk(cacheOnDisk);
        return this;
    }

    public f_2 a(boolean cacheInMemory) {
        builder.cacheInMemory(cacheInMemory);
        return this;
    }

    public f_2 a(Bitmap.Config config) {
        builder.bitmapConfig(config);
        return this;
    }

    public f_2 a(Object extraForDownloader) {
        builder.extraForDownloader(extraForDownloader);
        return this;
    }

    public f_2 a(com.c.a.b.a.e scaleType) {
        builder.imageScaleType(scaleType.a);
        return this;
    }

    public d_2 a() {
        return new d_2(builder.build());
    }
}
