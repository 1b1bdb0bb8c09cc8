// Stand-in for the image loader's scale type: maps to UIL ImageScaleType.
package com.c.a.b.a;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public enum e {
    NONE(ImageScaleType.NONE);

    public final ImageScaleType a;

    e(ImageScaleType type) {
        a = type;
    }
}
