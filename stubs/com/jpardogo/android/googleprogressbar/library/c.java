// Stand-in for the GoogleProgressBar drawable builder: a FoldingCirclesDrawable in the library's colours.
package com.jpardogo.android.googleprogressbar.library;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class c {
    private final Context context;

    public c(Context context) {
        this.context = context;
    }

    /** The indeterminate drawable. */
    public Drawable a() {
        int[] colors = context.getResources().getIntArray(com.comikin.reader.R.array.google_colors);
        return new FoldingCirclesDrawable.Builder(context).colors(colors).build();
    }
}
