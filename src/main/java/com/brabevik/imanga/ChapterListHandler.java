/*
 * Handles the HTTP answer for a manga's chapter list for the detail screen it was built with. A
 * non-empty answer is first written to the cache under ac.mangaLink. It is then published into the
 * static ManhuaDetailAC.chapters and the grid is refreshed, but only while the screen is resumed
 * and not finishing. An empty answer goes down the same path as a failed request.
 */
package com.brabevik.imanga;

import android.arch.lifecycle.Lifecycle;
import android.view.View;
import android.widget.Toast;

import com.brabevik.data.ChapterList;
import com.brabevik.storage.FileUtil;
import com.comikin.reader.R;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * The site's chapter list: a non-empty one is cached, and shown when its screen is in front. A
 * failure only ends the loading, with a message when no cached list is shown.
 */
class ChapterListHandler extends TextHttpResponseHandler
{
    private final ManhuaDetailAC ac;

    ChapterListHandler(ManhuaDetailAC ac)
    {
        this.ac = ac;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String json)
    {
        ChapterList list = new ChapterList(json);
        if (list.isEmpty())
        {
            // An empty parsed list is routed to onFailure, so it is never cached and never
            // replaces a list already being shown.
            onFailure(statusCode, headers, json, null);
            return;
        }
        FileUtil.writeCachedJson(ac, ac.mangaLink, json);
        ac.progressBar.setVisibility(View.GONE);
        if (ac.isFinishing() || !ac.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))
        {
            // chapters is shared with the screen in front: a closed or hidden screen only caches its
            // list, which its onResume reloads.
            return;
        }
        ManhuaDetailAC.chapters = list;
        ac.adapter.notifyDataSetChanged();
        ac.loadDownloadedIndices();
        ac.scheduleGuide();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error)
    {
        ac.progressBar.setVisibility(View.GONE);
        if (ManhuaDetailAC.chapters == null || ManhuaDetailAC.chapters.isEmpty())
        {
            // The toast uses the application context, so showing it does not depend on the
            // activity staying alive.
            Toast.makeText(ac.getApplicationContext(), R.string.imanga_load_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
