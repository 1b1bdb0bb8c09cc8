/*
 * Integer resource identifiers for four named IDs, such as folding_circles and
 * nexus_rotation_cross.
 */
package com.jpardogo.android.googleprogressbar.library;

public final class R$id {
    public static final int chrome_floating_circles = 2131755103;
    public static final int folding_circles = 2131755104;
    public static final int google_music_dices = 2131755105;
    public static final int nexus_rotation_cross = 2131755106;
}
