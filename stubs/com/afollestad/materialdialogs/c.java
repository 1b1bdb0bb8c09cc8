// Stand-in for the dialog action: mirrors material-dialogs DialogAction.
package com.afollestad.materialdialogs;

public enum c {
    POSITIVE, NEUTRAL, NEGATIVE
}
