/*
 * All three members have empty bodies, so scrolling reaches no code of the detail screen through
 * this listener; it only fills the grid's scroll-listener slot for the helper.
 */
package com.brabevik.imanga;

import android.widget.AbsListView;

/**
 * The grid's scroll listener handed to the PoppyView helper, which hides its bar while the grid
 * scrolls down and shows it scrolling up. The screen itself needs nothing more on scroll.
 */
class PoppyScrollListener implements AbsListView.OnScrollListener
{
    PoppyScrollListener(ManhuaDetailAC ac)
    {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }
}
