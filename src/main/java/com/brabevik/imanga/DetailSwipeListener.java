/*
 * Ends the detail screen when SwipeTouchListener reports a right swipe.
 */
package com.brabevik.imanga;

import android.content.Context;

import com.comikin.reader.R;

/** A right swipe on the detail grid closes the screen. */
class DetailSwipeListener extends SwipeTouchListener
{
    private final ManhuaDetailAC ac;

    DetailSwipeListener(Context context, ManhuaDetailAC ac)
    {
        super(context);
        this.ac = ac;
    }

    @Override
    void onSwipeRight()
    {
        ac.finish();
        // An enter animation of 0 means none, while the leaving screen slides out to the right.
        ac.overridePendingTransition(0, R.anim.slide_out_right);
    }
}
