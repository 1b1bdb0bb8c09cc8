// Stand-in for a crouton configuration: wraps Crouton's Configuration.
package de.b.a.a.a;

import de.keyboardsurfer.android.widget.crouton.Configuration;

public class a_2 {
    final Configuration a;

    a_2(Configuration config) {
        a = config;
    }
}
