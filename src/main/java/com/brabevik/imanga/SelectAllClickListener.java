/*
 * Works as a toggle over the whole shared chapter list, sorting a full selection by whether each
 * index is in downloadedIndices.
 */
package com.brabevik.imanga;

import android.view.View;

/**
 * Selects every chapter (downloaded ones into selectedDownloaded, the rest into
 * selectedIndices); when all are selected already, deselects them all.
 */
class SelectAllClickListener implements View.OnClickListener
{
    private final ManhuaDetailAC ac;

    SelectAllClickListener(ManhuaDetailAC ac)
    {
        this.ac = ac;
    }

    @Override
    public void onClick(View v)
    {
        // There is nothing to select before a list has loaded.
        if (ManhuaDetailAC.chapters == null)
        {
            return;
        }
        int count = ManhuaDetailAC.chapters.size();
        // Everything counts as selected when both sets together reach the chapter count: with 12
        // chapters, 5 downloaded plus 7 others selected makes 12, so the tap clears everything.
        boolean allSelected = ac.selectedIndices.size() + ac.selectedDownloaded.size() >= count;
        ac.selectedIndices.clear();
        ac.selectedDownloaded.clear();
        if (!allSelected)
        {
            for (int i = 0; i < count; i++)
            {
                if (ac.downloadedIndices.contains(i))
                {
                    ac.selectedDownloaded.add(i);
                }
                else
                {
                    ac.selectedIndices.add(i);
                }
            }
        }
        ac.adapter.notifyDataSetChanged();
    }
}
