/*
 * Downloads a batch of chapters, given as parallel name, URL and position lists of equal length.
 * For each chapter it reads the cached page list and saves any page image not already on disk.
 * When every page is present, it records the chapter in the manga's list. It then clears the
 * manga's downloading flag, keeps or drops the manga in DownloadStore and saves. Finally it posts
 * DownloadsChangedTask to the main looper, so the refresh runs on the UI thread whichever thread
 * ran this task.
 */
package com.brabevik.imanga;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.brabevik.data.DownloadStore;
import com.brabevik.data.DownloadedChapter;
import com.brabevik.data.DownloadedManga;
import com.brabevik.data.PageList;
import com.brabevik.storage.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Downloads the pages of chapters whose page lists are cached into the files the reader reads,
 * then records each complete chapter in DownloadStore and refreshes the screen.
 */
class ChapterDownloadTask implements Runnable
{
    private final ManhuaDetailAC ac;
    private final DownloadedManga manga;
    private final List<String> names;
    private final List<String> urls;
    /** Mirrored chapter positions: chapters.size() - index - 1. */
    private final List<Integer> positions;

    ChapterDownloadTask(ManhuaDetailAC ac, DownloadedManga manga, List<String> names, List<String> urls,
                        List<Integer> positions)
    {
        this.ac = ac;
        this.manga = manga;
        this.names = names;
        this.urls = urls;
        this.positions = positions;
    }

    @Override
    public void run()
    {
        Context ctx = ac.getApplicationContext();
        for (int k = 0; k < names.size(); k++)
        {
            String name = names.get(k);
            // Only the cached page list is used. With no cache, PageList(null) is empty and the
            // chapter counts as incomplete.
            PageList pages = new PageList(FileUtil.readCachedJson(ctx, urls.get(k)));
            boolean complete = pages.size() > 0;
            for (int p = 0; p < pages.size(); p++)
            {
                File file = new File(FileUtil.getImagePath(ac.websites, ac.mangaName,
                        FileUtil.getImageName(name, String.valueOf(p)), ctx));
                // Files already on disk count as done, so a rerun fetches only what a failed run
                // missed.
                if (!file.exists() && !download(pages.getUrl(p), pages.getReferer(p), file))
                {
                    complete = false;
                }
            }
            // A chapter already recorded is left as it is, so rerunning a batch adds no duplicate.
            if (complete && !isRecorded(name))
            {
                // Kept oldest first (mirrored positions ascending), as loadDownloadedIndices reads them.
                List<DownloadedChapter> stored = manga.getChapters();
                int at = 0;
                // Example: stored indices 2 and 5 with a new position 4 stop at 1, giving 2, 4, 5.
                while (at < stored.size() && stored.get(at).getIndex() < positions.get(k))
                {
                    at++;
                }
                stored.add(at, new DownloadedChapter(name, positions.get(k), pages.size()));
            }
        }
        // Cleared before the store changes and the refresh is posted, so isDownloading is already
        // false when the screen redraws.
        DownloadStore.setDownloading(manga, false);
        if (!manga.getChapters().isEmpty())
        {
            // add ignores a manga already in the store under the same name and site.
            DownloadStore.add(manga);
        }
        else
        {
            // A manga whose batch recorded nothing is not kept.
            DownloadStore.getAll().remove(manga);
        }
        DownloadStore.save();
        new Handler(Looper.getMainLooper()).post(new DownloadsChangedTask(ac));
    }

    private boolean isRecorded(String name)
    {
        for (DownloadedChapter c : manga.getChapters())
        {
            if (name.equals(c.getName()))
            {
                return true;
            }
        }
        return false;
    }

    /** Saves one page image; a failed download leaves no file behind. */
    private static boolean download(String url, String referer, File file)
    {
        try
        {
            // Uri.encode leaves the listed characters as they are, so slashes, query marks and
            // existing percent escapes survive while spaces and non-ASCII text get escaped.
            HttpURLConnection conn = (HttpURLConnection) new URL(Uri.encode(url, "@#&=*+-_.,:!?()/~'%")).openConnection();
            // Both timeouts are in milliseconds: 15 s to connect and 30 s between reads.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (referer != null && referer.length() > 0)
            {
                conn.setRequestProperty("Referer", referer);
            }
            conn.setRequestProperty("User-Agent", SharedApplication.getUserAgent());
            // Both streams close before disconnect runs in finally, on success and on failure.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file))
            {
                FileUtil.copy(in, out);
            }
            finally
            {
                conn.disconnect();
            }
            return true;
        }
        catch (IOException e)
        {
            // Removes a partly written file, since the next run takes any existing file as a
            // finished page.
            file.delete();
            return false;
        }
    }
}
