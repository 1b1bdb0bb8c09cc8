// Stand-in for the Bootstrap-style button: a Button whose type picks its solid background colour.
package com.beardedhen.androidbootstrap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class BootstrapButton extends Button {
    public BootstrapButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** danger, emerald, primary, seashell, info or purple; anything else is a light grey. */
    public void setType(String type) {
        int color;
        switch (type) {
            case "danger": color = 0xFFD9534F; break;
            case "emerald": color = 0xFF2ECC71; break;
            case "primary": color = 0xFF428BCA; break;
            case "seashell": color = 0xFFFFF5EE; break;
            case "info": color = 0xFF5BC0DE; break;
            case "purple": color = 0xFFD7BDE2; break;
            default: color = 0xFFE6E6E6;
        }
        // Fills the whole view with one flat colour, where the library's button draws a rounded,
        // bordered background.
        setBackgroundColor(color);
    }
}
