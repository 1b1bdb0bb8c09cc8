// Hands a material-dialogs button press on to the stand-in callback w.
package com.afollestad.materialdialogs;

class ButtonForwarder implements MaterialDialog.SingleButtonCallback {
    private final w callback;

    ButtonForwarder(w callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        callback.a(new h(), c.valueOf(which.name()));
    }
}
