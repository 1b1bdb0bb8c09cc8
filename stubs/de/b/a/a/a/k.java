// Stand-in for a crouton style builder: hands on to Crouton's Style.Builder.
package de.b.a.a.a;

import de.keyboardsurfer.android.widget.crouton.Style;

public class k {
    private final Style.Builder builder = new Style.Builder();

    /** Background colour value (not a resource id). */
    public k a(int color) {
        builder.setBackgroundColorValue(color);
        return this;
    }

    public i a() {
        return new i(builder.build());
    }
}
