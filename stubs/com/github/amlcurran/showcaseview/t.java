// Stand-in for the showcase (guide overlay) builder: hands on to ShowcaseView 5.4.3 ShowcaseView.Builder.
package com.github.amlcurran.showcaseview;

import android.app.Activity;

public class t {
    private final ShowcaseView.Builder builder;

    public t(Activity activity) {
        builder = new ShowcaseView.Builder(activity);
    }

    public t a(com.github.amlcurran.showcaseview.a.c target) {
        builder.setTarget(target);
        return this;
    }

    /** Content text. */
    public t a(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    /** Style resource. */
    public t a(int styleRes) {
        builder.setStyle(styleRes);
        return this;
    }

    /** Builds and shows it. */
    public ShowcaseView a() {
        return builder.build();
    }
}
