/*
 * Runs on the main looper after the downloaded chapters change and returns the detail screen to
 * normal browsing.
 */
package com.brabevik.imanga;

import android.view.View;

/**
 * On the main thread after chapters were downloaded or deleted: reloads the downloaded marks and
 * leaves selection mode.
 */
class DownloadsChangedTask implements Runnable
{
    private final ManhuaDetailAC ac;

    DownloadsChangedTask(ManhuaDetailAC ac)
    {
        this.ac = ac;
    }

    @Override
    public void run()
    {
        // chapters is shared: a closed screen leaves it to whichever screen holds it now.
        if (ac.isFinishing() || ManhuaDetailAC.chapters == null)
        {
            return;
        }
        ac.loadDownloadedIndices();
        ac.exitSelectMode();
        // The bottom bar is made visible again in case scrolling had hidden it.
        ac.poppyView.setVisibility(View.VISIBLE);
        ac.adapter.notifyDataSetChanged();
    }
}
