/*
 * Built on the UI thread, where it takes a copy of the selected downloaded chapters as mirrored
 * positions. It is then run elsewhere to remove the matching chapters' images and records, drop
 * the manga record once no chapters remain, and save the store. It always ends by posting
 * DownloadsChangedTask to the main looper, even when info is null, so the screen leaves select
 * mode either way.
 */
package com.brabevik.imanga;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brabevik.data.DownloadStore;
import com.brabevik.data.DownloadedChapter;
import com.brabevik.data.DownloadedManga;
import com.brabevik.storage.FileUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Off the UI thread: deletes the page files and records of the selected downloaded chapters (and
 * the manga's record with its last chapter), then refreshes the screen on the main thread.
 */
class DeleteChaptersTask implements Runnable
{
    private final ManhuaDetailAC ac;
    private final DownloadedManga info;
    /** Mirrored positions (as DownloadedChapter stores them) of the chapters to delete. */
    private final ArrayList<Integer> positions = new ArrayList<>();

    DeleteChaptersTask(ManhuaDetailAC ac, DownloadedManga info)
    {
        this.ac = ac;
        this.info = info;
        // Copied now, on the UI thread: the selection is cleared when the screen leaves select mode.
        for (int index : ac.selectedDownloaded)
        {
            positions.add(ManhuaDetailAC.reverseIndex(index));
        }
    }

    @Override
    public void run()
    {
        if (info != null)
        {
            Context ctx = ac.getApplicationContext();
            Iterator<DownloadedChapter> it = info.getChapters().iterator();
            while (it.hasNext())
            {
                DownloadedChapter c = it.next();
                if (positions.contains(c.getIndex()))
                {
                    FileUtil.deleteChapterImages(ac.websites, ac.mangaName, c.getName(), c.getPageCount(), ctx);
                    // Removing through the iterator keeps the loop valid while the list shrinks.
                    it.remove();
                }
            }
            if (info.getChapters().isEmpty())
            {
                DownloadStore.getAll().remove(info);
            }
            DownloadStore.save();
        }
        // The refresh is posted to the main looper because the screen's views may only be touched
        // there.
        new Handler(Looper.getMainLooper()).post(new DownloadsChangedTask(ac));
    }
}
