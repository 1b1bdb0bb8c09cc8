/*
 * A fixed-colour subclass: every one of the parent's circles gets the same colour, so no circle
 * differs from the others.
 */
package com.brabevik.iviews;

import com.jpardogo.android.googleprogressbar.library.ChromeFloatingCirclesDrawable;

/**
 * An indeterminate loading indicator: GoogleProgressBar's floating circles, all in one blue.
 */
public class LoadingDrawable extends ChromeFloatingCirclesDrawable {

    public LoadingDrawable() {
        super(new int[] {0xFF33B5E5, 0xFF33B5E5, 0xFF33B5E5, 0xFF33B5E5});
    }
}
