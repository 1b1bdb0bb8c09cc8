// Stand-in for a showcase view target: ShowcaseView 5.4.3 ViewTarget.
package com.github.amlcurran.showcaseview.a;

import android.view.View;

import com.github.amlcurran.showcaseview.targets.ViewTarget;

public class c extends ViewTarget {
    public c(View view) {
        super(view);
    }
}
