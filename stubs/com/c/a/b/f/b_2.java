// Stand-in for the image loader's progress listener (UIL ImageLoadingProgressListener).
package com.c.a.b.f;

import android.view.View;

public interface b_2 {
    void a(String uri, View view, int current, int total);
}
