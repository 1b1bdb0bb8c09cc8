/*
 * Integer resource identifier for the default_type integer resource.
 */
package com.jpardogo.android.googleprogressbar.library;

public final class R$integer {
    public static final int default_type = 2131689480;
}
