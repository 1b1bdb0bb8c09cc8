package com.brabevik.imanga;

import android.view.View;

/** The header's continue button: opens the last read chapter (or the first one). */
class ContinueClickListener implements View.OnClickListener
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
}
