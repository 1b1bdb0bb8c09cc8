// Stand-in for the dialog builder: hands on to material-dialogs MaterialDialog.Builder.
package com.afollestad.materialdialogs;

import android.content.Context;

public class m {
    private final MaterialDialog.Builder builder;

    public m(Context context) {
        builder = new MaterialDialog.Builder(context);
    }

    public m a(x theme) {
        builder.theme(Theme.valueOf(theme.name()));
        return this;
    }

    /** Title. */
    public m a(int titleRes) {
        builder.title(titleRes);
        return this;
    }

    /** Title colour. */
    public m k(int color) {
        builder.titleColor(color);
        return this;
    }

    /** Content text. */
    public m b(CharSequence content) {
        builder.content(content);
        return this;
    }

    /** Items from a string array. */
    public m c(int itemsRes) {
        builder.items(itemsRes);
        return this;
    }

    /** Single choice with the item selected first. */
    public m a(int selected, final s callback) {
        builder.itemsCallbackSingleChoice(selected, new SingleChoiceForwarder(callback));
        return this;
    }

    /** Positive button text. */
    public m c(CharSequence text) {
        builder.positiveText(text);
        return this;
    }

    /** Negative button text. */
    public m e(CharSequence text) {
        builder.negativeText(text);
        return this;
    }

    /** Negative button text. */
    public m h(int textRes) {
        builder.negativeText(textRes);
        return this;
    }

    /** Positive button callback. */
    public m a(final w callback) {
        builder.onPositive(new ButtonForwarder(callback));
        return this;
    }

    public m a(boolean autoDismiss) {
        builder.autoDismiss(autoDismiss);
        return this;
    }

    public m b(boolean cancelable) {
        builder.cancelable(cancelable);
        return this;
    }

    /** Shows the dialog. */
    public h c() {
        builder.show();
        return new h();
    }
}
