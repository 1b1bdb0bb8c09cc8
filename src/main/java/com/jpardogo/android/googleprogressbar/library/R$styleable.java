/*
 * Attribute array for GoogleProgressBar plus its index constants.
 */
package com.jpardogo.android.googleprogressbar.library;

public final class R$styleable {
    public static final int[] GoogleProgressBar = new int[]{2130772426, 2130772427};
    /**
     * Index 1 holds R$attr.colors, index 0 holds R$attr.type.
     */
    public static final int GoogleProgressBar_colors = 1;
    public static final int GoogleProgressBar_type = 0;
}
