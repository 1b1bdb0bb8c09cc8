/*
 * Closes the soft keyboard on every touch of the view it is attached to, using the window token of
 * the view it was given.
 */
package com.brabevik.imanga;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Hides the soft keyboard when a view other than the search box is touched. */
class HideKeyboardTouchListener implements View.OnTouchListener
{
    private final Activity activity;
    private final View view;

    HideKeyboardTouchListener(Activity activity, View view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Returning false leaves the touch unconsumed, so the touched view still handles it
        // normally.
        return false;
    }
}
