/*
 * Configure it with the setters, which return this for chaining; build then lays out the swatch
 * grid and creates the dialog, and show displays it. Each swatch's click reads the listener and
 * dialog fields at the moment it is tapped.
 */
package com.brabevik.iviews;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A dialog of colour swatches. Tapping one hands its colour to the listener and closes the dialog.
 */
public class ColorChooser {

    public interface Listener {
        void onColorSelected(int color);
    }

    private static final int PER_ROW = 5;

    private final Context context;
    private String title;
    /**
     * Empty by default, so building without colours gives a dialog with an empty grid.
     */
    private int[] colors = new int[0];
    private Listener listener;
    private AlertDialog dialog;

    public ColorChooser(Context context) {
        this.context = context;
    }

    public ColorChooser setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorChooser setColors(int[] colors) {
        this.colors = colors;
        return this;
    }

    public ColorChooser setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public ColorChooser build() {
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp: at density 2 a swatch is 80 pixels, with 12-pixel margins and 24-pixel
        // grid padding.
        int size = Math.round(40 * density);
        int margin = Math.round(6 * density);

        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
        LinearLayout row = null;
        for (int i = 0; i < colors.length; i++) {
            // Starts a new row every PER_ROW swatches: twelve colours make rows of 5, 5 and 2.
            if (i % PER_ROW == 0) {
                row = new LinearLayout(context);
                grid.addView(row);
            }
            // Copied into a final local so that each click handler keeps its own colour.
            final int color = colors[i];
            GradientDrawable swatch = new GradientDrawable();
            swatch.setShape(GradientDrawable.OVAL);
            swatch.setColor(color);
            // The grey border is at least one pixel wide, even below density 1.
            swatch.setStroke(Math.max(1, Math.round(density)), Color.GRAY);
            View view = new View(context);
            view.setBackgroundDrawable(swatch);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onColorSelected(color);
                    }
                    // Dismisses the dialog the field holds when tapped, which build sets; the
                    // listener may be null.
                    dialog.dismiss();
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            row.addView(view, lp);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(grid);
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        dialog = builder.create();
        return this;
    }

    public void show() {
        // dialog is only created in build, so build must run before this.
        dialog.show();
    }
}
