// Stand-in for a crouton configuration builder: hands on to Crouton's Configuration.Builder.
package de.b.a.a.a;

import de.keyboardsurfer.android.widget.crouton.Configuration;

public class c {
    private final Configuration.Builder builder = new Configuration.Builder();

    /** Duration in ms; -1 stays until cleared. */
    public c a(int duration) {
        builder.setDuration(duration);
        return this;
    }

    public a_2 a() {
        return new a_2(builder.build());
    }
}
