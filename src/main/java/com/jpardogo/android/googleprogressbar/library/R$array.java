/*
 * Integer resource identifier for the google_colors array resource.
 */
package com.jpardogo.android.googleprogressbar.library;

public final class R$array {
    public static final int google_colors = 2131296271;
}
