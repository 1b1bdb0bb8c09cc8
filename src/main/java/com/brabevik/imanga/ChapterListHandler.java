package com.brabevik.imanga;

import android.view.View;
import android.widget.Toast;

import com.brabevik.data.ChapterList;
import com.brabevik.storage.FileUtil;
import com.comikin.reader.R;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * The site's chapter list: a non-empty one is cached and shown. A failure only ends the loading,
 * with a message when no cached list is shown.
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
            onFailure(statusCode, headers, json, null);
            return;
        }
        FileUtil.writeCachedJson(ac, ac.mangaLink, json);
        if (ac.isFinishing())
        {
            // chapters is shared: a closed screen must not put its list under another one.
            return;
        }
        ManhuaDetailAC.chapters = list;
        ac.adapter.notifyDataSetChanged();
        ac.progressBar.setVisibility(View.GONE);
        ac.loadDownloadedIndices();
        ac.scheduleGuide();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response, Throwable error)
    {
        ac.progressBar.setVisibility(View.GONE);
        if (ManhuaDetailAC.chapters == null || ManhuaDetailAC.chapters.isEmpty())
        {
            Toast.makeText(ac.getApplicationContext(), R.string.imanga_load_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
