// Stand-in for the image loader's load listener (UIL ImageLoadingListener).
package com.c.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

public interface a_2 {
    /** Started. */
    void b(String uri, View view);

    /** Failed. */
    void a(String uri, View view, com.c.a.b.a.b_2 reason);

    /** Complete. */
    void a(String uri, View view, Bitmap bitmap);

    /** Cancelled. */
    void a(String uri, View view);
}
