// Stand-in for the image loader's display options: wraps UIL DisplayImageOptions.
package com.c.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
    final DisplayImageOptions a;

    d_2(DisplayImageOptions options) {
        a = options;
    }
}
