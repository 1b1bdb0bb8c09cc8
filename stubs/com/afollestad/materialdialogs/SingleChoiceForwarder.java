// Hands a material-dialogs single-choice selection on to the stand-in callback s.
package com.afollestad.materialdialogs;

import android.view.View;

class SingleChoiceForwarder implements MaterialDialog.ListCallbackSingleChoice {
    private final s callback;

    SingleChoiceForwarder(s callback) {
        this.callback = callback;
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        return callback.a(new h(), view, which, text);
    }
}
