/*
 * Toggles the detail screen's list mode, then updates the button's icon afterwards so the icon
 * reflects the new mode.
 */
package com.brabevik.imanga;

import android.view.View;
import android.widget.ImageButton;

/** The bottom bar's list/grid button: switches the layout and its own icon. */
class ListModeClickListener implements View.OnClickListener
{
    private final ManhuaDetailAC ac;
    private final ImageButton button;

    ListModeClickListener(ManhuaDetailAC ac, ImageButton button)
    {
        this.ac = ac;
        this.button = button;
    }

    @Override
    public void onClick(View v)
    {
        ac.toggleListMode();
        ac.updateListButtonIcon(button);
    }
}
