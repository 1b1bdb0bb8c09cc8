// Hands UIL's load progress on to the stand-in progress listener.
package com.c.a.b;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class LoadProgressForwarder implements ImageLoadingProgressListener {
    private final com.c.a.b.f.b_2 progress;

    LoadProgressForwarder(com.c.a.b.f.b_2 progress) {
        this.progress = progress;
    }

    @Override
    public void onProgressUpdate(String uri, View view, int current, int total) {
        progress.a(uri, view, current, total);
    }
}
