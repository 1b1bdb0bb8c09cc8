/*
 * Lets the search action expand freely. When it collapses, it clears the name filter and its
 * indices and puts the full adapter back on the grid.
 */
package com.brabevik.imanga;

import android.view.MenuItem;

/** The search action: on collapse the grid shows every chapter again (the query sets the filter). */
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
        // Returning true allows the action to expand.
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
