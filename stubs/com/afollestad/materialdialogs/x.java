// Stand-in for the dialog theme: maps to material-dialogs Theme.
package com.afollestad.materialdialogs;

public enum x {
    LIGHT
}
