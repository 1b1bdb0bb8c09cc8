package com.brabevik.imanga;

import android.view.MenuItem;

/** The search action: while it is expanded the grid shows only chapters matching the query. */
class SearchExpandListener implements MenuItem.OnActionExpandListener
{
    private final ManhuaDetailAC ac;

    SearchExpandListener(ManhuaDetailAC ac)
    {
        this.ac = ac;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item)
    {
        ac.filterByName = true;
        ac.gridView.setAdapter(ac.adapter);
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item)
    {
        ac.filterByName = false;
        ac.filteredIndices.clear();
        ac.gridView.setAdapter(ac.adapter);
        return true;
    }
}
