/*
 * Forwards a tap on the bookmark button to ManhuaDetailAC.openBookmark on the activity it was
 * built with.
 */
package com.brabevik.imanga;

import android.view.View;

/** The bottom bar's bookmark button: opens this manga's bookmarks. */
class BookmarkClickListener implements View.OnClickListener
{
    private final ManhuaDetailAC ac;

    BookmarkClickListener(ManhuaDetailAC ac)
    {
        this.ac = ac;
    }

    @Override
    public void onClick(View v)
    {
        ac.openBookmark();
    }
}
