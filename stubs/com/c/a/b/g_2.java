// Stand-in for the image loader singleton: hands on to UIL ImageLoader.
package com.c.a.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();

    public static g_2 b() {
        return INSTANCE;
    }

    private ImageLoader loader() {
        return ImageLoader.getInstance();
    }

    /** Configured? */
    public boolean c() {
        return loader().isInited();
    }

    /** Configure (ignored by UIL when already configured). */
    public void a(h config) {
        loader().init(config.a);
    }

    /** Reset: drops the configuration so a new one can be set. */
    public void g() {
        loader().destroy();
    }

    /** Reset, as g(). */
    public void h() {
        loader().destroy();
    }

    /** Loads an image; the listeners get the result on the main thread. */
    public void a(String url, ImageSize size, d_2 options, final com.c.a.b.f.a_2 listener,
            final com.c.a.b.f.b_2 progress) {
        ImageLoadingListener l = listener == null ? null : new ImageLoadingListener() {
            public void onLoadingStarted(String uri, View view) {
                listener.b(uri, view);
            }

            public void onLoadingFailed(String uri, View view, FailReason reason) {
                listener.a(uri, view, new com.c.a.b.a.b_2());
            }

            public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
                listener.a(uri, view, bitmap);
            }

            public void onLoadingCancelled(String uri, View view) {
                listener.a(uri, view);
            }
        };
        ImageLoadingProgressListener p = progress == null ? null : new LoadProgressForwarder(progress);
        loader().loadImage(url, size, options == null ? null : options.a, l, p);
    }

    /** Shows an image in a view. */
    public void a(String uri, ImageView view, d_2 options) {
        loader().displayImage(uri, view, options == null ? null : options.a);
    }
}
