/*
 * Always redraws the grid, and recomputes the downloaded marks only when a chapter list exists.
 */
package com.brabevik.imanga;

/** After a resume: refreshes the downloaded marks and the grid (history may have changed). */
class ResumeTask implements Runnable
{
    private final ManhuaDetailAC ac;

    ResumeTask(ManhuaDetailAC ac)
    {
        this.ac = ac;
    }

    @Override
    public void run()
    {
        if (ManhuaDetailAC.chapters != null)
        {
            ac.loadDownloadedIndices();
        }
        ac.adapter.notifyDataSetChanged();
    }
}
