// Stand-in for a crouton (in-layout notice): hands on to Crouton 1.8.5.
package de.b.a.a.a;

import android.app.Activity;

import de.keyboardsurfer.android.widget.crouton.Crouton;

public class d {
    private final Crouton crouton;

    private d(Crouton crouton) {
        this.crouton = crouton;
    }

    /** Clears the croutons of every activity. */
    public static void a() {
        Crouton.cancelAllCroutons();
    }

    public static d a(Activity activity, CharSequence text, i style) {
        return new d(Crouton.makeText(activity, text, style.a));
    }

    public d a(a_2 config) {
        crouton.setConfiguration(config.a);
        return this;
    }

    /** Shows it. */
    public void b() {
        crouton.show();
    }
}
