// Stand-in for a colour palette library: each method returns one fixed colour.
package com.mattyork.a;

public class a_2 {
    /** Highlight accent (orange). */
    public static int b() { return 0xFFE67E22; }
    /** Highlight accent (yellow). */
    public static int d() { return 0xFFF1C40F; }
    /** Light grid background. */
    public static int e() { return 0xFFF2F2F2; }
    /** Dark text for light buttons. */
    public static int f() { return 0xFF2C3E50; }
    // Tints.
    public static int F() { return 0xFFF5E6C8; }
    public static int r() { return 0xFFFFF1D6; }
    public static int s() { return 0xFFDDEEDD; }
    public static int A() { return 0xFFDDE7F3; }
    public static int i() { return 0xFFEEDDEE; }
    public static int j() { return 0xFFCCCCCC; }
    public static int l() { return 0xFFFFE0B2; }
    public static int t() { return 0xFFC8E6C9; }
    public static int o() { return 0xFFB3E5FC; }
}
