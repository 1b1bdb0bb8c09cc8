/*
 * Sends both a direct click on the continue button and a click on the grid's sticky header to
 * ac.continueReading, so tapping the header acts exactly like pressing the button.
 */
package com.brabevik.imanga;

import android.view.View;
import android.widget.AdapterView;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

/**
 * The header's continue button: opens the last read chapter (or the first one). The grid draws
 * the header without passing touches to it, so a tap on the header comes here as a header click
 * (which the grid fires only while the header holds nothing focusable: continueBtn is not).
 */
class ContinueClickListener implements View.OnClickListener, StickyGridHeadersGridView.OnHeaderClickListener
{
    private final ManhuaDetailAC ac;

    ContinueClickListener(ManhuaDetailAC ac)
    {
        this.ac = ac;
    }

    @Override
    public void onClick(View v)
    {
        ac.continueReading();
    }

    @Override
    public void onHeaderClick(AdapterView<?> parent, View header, long id)
    {
        // Any header tap counts; the header view and id are not looked at.
        ac.continueReading();
    }
}
