/*
 * Integer resource identifiers for four named colors: blue, green, red and yellow.
 */
package com.jpardogo.android.googleprogressbar.library;

public final class R$color {
    public static final int blue = 2131361845;
    public static final int green = 2131362070;
    public static final int red = 2131362181;
    public static final int yellow = 2131362248;
}
