// Stand-in for a crouton style: wraps Crouton's Style.
package de.b.a.a.a;

import de.keyboardsurfer.android.widget.crouton.Style;

public class i {
    final Style a;

    i(Style style) {
        a = style;
    }
}
