// Stand-in for the dialog: wraps a material-dialogs MaterialDialog.
package com.afollestad.materialdialogs;

public class h {
    private final MaterialDialog dialog;

    h(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
