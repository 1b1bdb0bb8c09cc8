// Stand-in for the dialog button callback (material-dialogs SingleButtonCallback).
package com.afollestad.materialdialogs;

public interface w {
    void a(h dialog, c which);
}
