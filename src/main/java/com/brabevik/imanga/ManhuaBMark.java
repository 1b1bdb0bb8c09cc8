/*
 * Lists the bookmarks stored in a manga's reading history, rebuilt from ReadingHistoryStore on
 * every resume, and opens the reader on the one tapped. The chapter list comes from the shared
 * ManhuaDetailAC.chapters when it is set, or otherwise from the cached JSON under mangaLink. The
 * bookmark's chapter name is looked up in that list to find the URL and index the reader needs.
 */
package com.brabevik.imanga;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevik.data.ChapterList;
import com.brabevik.data.ReadingHistory;
import com.brabevik.data.ReadingHistoryStore;
import com.brabevik.ireader.MangaReader;
import com.brabevik.storage.FileUtil;
import com.comikin.reader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One manga's bookmarks (extras websites, name, cover, mJLink). Tapping one opens the reader on
 * its chapter and page.
 */
public class ManhuaBMark extends AppCompatActivity implements AdapterView.OnItemClickListener
{
    String websites;
    String name;
    String cover;
    String mangaLink;
    /**
     * Kept in the same order as the adapter rows, so a clicked position indexes straight into it.
     */
    List<ReadingHistory.Bookmark> bookmarks = new ArrayList<>();
    ListView listView;
    TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imanga_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.bookmark);

        Intent intent = getIntent();
        websites = intent.getStringExtra("websites");
        name = intent.getStringExtra("name");
        cover = intent.getStringExtra("cover");
        mangaLink = intent.getStringExtra("mJLink");

        listView = (ListView) findViewById(R.id.imangaListView);
        emptyText = (TextView) findViewById(R.id.imangaEmptyTV);
        emptyText.setText(R.string.imanga_no_bookmark);
        // Rows are attached in onResume rather than here, so the list never shows a stale set.
        listView.setOnItemClickListener(this);
    }

    /** Reloaded on every resume: the reader adds and removes bookmarks. */
    @Override
    protected void onResume()
    {
        super.onResume();
        ReadingHistory history = ReadingHistoryStore.find(name, websites);
        // A manga with no history gets an empty list and shows the empty text instead of failing.
        bookmarks = history != null ? history.getBookmarks() : new ArrayList<ReadingHistory.Bookmark>();
        ArrayList<String> rows = new ArrayList<>();
        for (ReadingHistory.Bookmark b : bookmarks)
        {
            // pageId is zero-based but shown one-based: a bookmark with pageId 4 reads as page 5.
            rows.add(getString(R.string.imanga_bookmark_item, b.chapterName, b.pageId + 1));
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ReadingHistory.Bookmark b = bookmarks.get(position);
        ChapterList chapters = ManhuaDetailAC.chapters != null
                ? ManhuaDetailAC.chapters : new ChapterList(FileUtil.readCachedJson(this, mangaLink));
        int index = chapters.indexOf(b.chapterName);
        // A bookmarked chapter that has left the list has no URL to open.
        if (index < 0)
        {
            return;
        }

        Intent intent = new Intent(this, MangaReader.class);
        intent.putExtra("chJsonUrl", chapters.getUrl(index));
        intent.putExtra("chName", b.chapterName);
        intent.putExtra("pageId", b.pageId);
        // chIndex and chCount together give the chapter's place among all chapters of the list in
        // use.
        intent.putExtra("chIndex", index);
        intent.putExtra("chCount", chapters.size());
        intent.putExtra("websites", websites);
        intent.putExtra("name", name);
        intent.putExtra("cover", cover);
        intent.putExtra("mJLink", mangaLink);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.ifade_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // The up arrow simply closes this screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
