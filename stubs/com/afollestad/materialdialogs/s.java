// Stand-in for the dialog single-choice callback (material-dialogs ListCallbackSingleChoice).
package com.afollestad.materialdialogs;

import android.view.View;

public interface s {
    /** Returns true to accept the selection. */
    boolean a(h dialog, View view, int which, CharSequence text);
}
