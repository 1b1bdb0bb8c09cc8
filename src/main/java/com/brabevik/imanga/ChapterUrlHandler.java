/*
 * Collects the page-list answers for one download batch and, once the last one arrives, hands the
 * chapters whose page lists came back non-empty to a background download task. Every handler in a
 * batch shares the same selected and urls lists and counts answers in ac.loadCount. Success and
 * failure must therefore each call answered exactly once. The handler whose answer brings the
 * count to selected.size() builds and queues the download.
 */
package com.brabevik.imanga;

import com.brabevik.data.ChapterList;
import com.brabevik.data.DownloadStore;
import com.brabevik.data.DownloadedManga;
import com.brabevik.data.PageList;
import com.brabevik.storage.FileUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cz.msebera.android.httpclient.Header;

/**
 * One selected chapter's page list, fetched for a download. A non-empty list is cached (the
 * reader opens the chapter from it offline) and its URL recorded in urls; a failed one is left
 * out. When every chapter of the batch has answered, the pages are downloaded in the background.
 */
class ChapterUrlHandler extends TextHttpResponseHandler
{
    /** Downloads run one batch at a time. */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final ManhuaDetailAC ac;
    private final String chapterUrl;
    private final ArrayList<Integer> selected;
    private final ArrayList<String> urls;

    /**
     * selected and urls are the same list objects for every handler in the batch; urls gains one
     * entry for each chapter whose page list loaded.
     */
    ChapterUrlHandler(ManhuaDetailAC ac, String chapterUrl, ArrayList<Integer> selected, ArrayList<String> urls, int i)
    {
        this.ac = ac;
        this.chapterUrl = chapterUrl;
        this.selected = selected;
        this.urls = urls;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String json)
    {
        if (new PageList(json).size() > 0)
        {
            FileUtil.writeCachedJson(ac, chapterUrl, json);
            urls.add(chapterUrl);
        }
        answered();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error)
    {
        answered();
    }

    private void answered()
    {
        ac.loadCount++;
        ChapterList chapters = ManhuaDetailAC.chapters;
        // Nothing starts until every selected chapter has answered, and nothing starts at all when
        // none loaded or the chapter list is gone.
        if (ac.loadCount < selected.size() || urls.isEmpty() || chapters == null)
        {
            return;
        }
        DownloadedManga manga = DownloadStore.find(ac.mangaName, ac.websites);
        if (manga == null)
        {
            manga = new DownloadedManga(ac.mangaName, ac.websites, ac.cover, ac.mangaLink, chapters.author);
            // Stored at once: the manga shows as downloading, and a batch started meanwhile adds to
            // this record.
            DownloadStore.add(manga);
        }
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> chapterUrls = new ArrayList<>();
        ArrayList<Integer> positions = new ArrayList<>();
        for (int index : selected)
        {
            String url = chapters.getUrl(index);
            if (urls.contains(url))
            {
                names.add(chapters.getName(index));
                chapterUrls.add(url);
                // Positions are stored mirrored: with 10 chapters, index 0 becomes 9 and index 9
                // becomes 0.
                positions.add(chapters.size() - index - 1);
            }
        }
        // The manga is marked as downloading before the task is queued, so the mark is set even
        // while an earlier batch still holds the single thread.
        DownloadStore.setDownloading(manga, true);
        executor.execute(new ChapterDownloadTask(ac, manga, names, chapterUrls, positions));
    }
}
