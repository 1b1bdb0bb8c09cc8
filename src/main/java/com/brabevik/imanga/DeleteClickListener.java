/*
 * Sends a tap on the delete button straight to ac.deleteSelected; the tapped view is not used.
 */
package com.brabevik.imanga;

import android.view.View;

/** The bottom bar's delete button: deletes the selected downloaded chapters. */
class DeleteClickListener implements View.OnClickListener
{
    private final ManhuaDetailAC ac;

    DeleteClickListener(ManhuaDetailAC ac)
    {
        this.ac = ac;
    }

    @Override
    public void onClick(View v)
    {
        ac.deleteSelected();
    }
}
