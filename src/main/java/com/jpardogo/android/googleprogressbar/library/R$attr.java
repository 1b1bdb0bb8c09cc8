/*
 * Resource identifiers for the two custom attributes, type and colors.
 */
package com.jpardogo.android.googleprogressbar.library;

public final class R$attr {
    public static final int colors = 2130772427;
    public static final int type = 2130772426;
}
