/*
 * Builds a list once, in onCreate, of manga from the reading history, favorites and download
 * stores whose author matches the given one, ignoring case and surrounding spaces. Each entry is
 * shown as its name followed by its site's display name. Entries are deduplicated across the three
 * sources by name plus site, and the current manga is left out by name. A tap opens ManhuaDetailAC
 * with the same extras the detail screen reads.
 */
package com.brabevik.imanga;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevik.data.DownloadStore;
import com.brabevik.data.DownloadedManga;
import com.brabevik.data.Favorite;
import com.brabevik.data.FavoriteStore;
import com.brabevik.data.ReadingHistory;
import com.brabevik.data.ReadingHistoryStore;
import com.comikin.reader.R;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Other manga the app knows (history, favorites, downloads) by the same author as the manga in
 * the extras (name, website, author). Tapping one opens its detail screen.
 */
public class RelatedMangasAC extends AppCompatActivity implements AdapterView.OnItemClickListener
{
    /** Each entry: {name, websites, cover, mangaLink}. */
    final ArrayList<String[]> mangas = new ArrayList<>();
    /**
     * Holds keys of name, a newline and websites for entries already added; the newline keeps a
     * name and a site key from running together.
     */
    private final HashSet<String> seen = new HashSet<>();
    private String name;
    private String author;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imanga_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.related_manga);

        name = getIntent().getStringExtra("name");
        author = getIntent().getStringExtra("author");
        // With no author nothing can match, so the stores are not scanned and the empty text is
        // shown.
        if (!TextUtils.isEmpty(author))
        {
            // Sources are scanned history first, then favorites, then downloads, so for a
            // duplicate the first source's cover and link are kept.
            for (ReadingHistory h : ReadingHistoryStore.getAll())
            {
                add(h.getMangaName(), h.getWebsites(), h.getCover(), h.getMangaLink(), h.getAuthor());
            }
            for (Favorite f : FavoriteStore.getAll())
            {
                add(f.getMangaName(), f.getWebsites(), f.getCover(), f.getMangaLink(), f.getAuthor());
            }
            for (DownloadedManga d : DownloadStore.getAll())
            {
                add(d.getName(), d.getWebsites(), d.getCover(), d.getMangaLink(), d.getAuthor());
            }
        }

        ArrayList<String> rows = new ArrayList<>();
        for (String[] m : mangas)
        {
            // A site missing from the table shows its websites value in the parentheses.
            rows.add(m[0] + " (" + SharedApplication.getInstance().getSiteName(m[1]) + ")");
        }
        ListView listView = (ListView) findViewById(R.id.imangaListView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(this);
        TextView emptyText = (TextView) findViewById(R.id.imangaEmptyTV);
        emptyText.setText(R.string.imanga_no_related);
        emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Keeps a manga by the same author under another name, once per name and site. */
    private void add(String otherName, String websites, String cover, String link, String otherAuthor)
    {
        // A null otherAuthor never matches; author is non-empty here because add is only called
        // after the isEmpty check.
        if (otherAuthor != null && author.trim().equalsIgnoreCase(otherAuthor.trim())
                && !TextUtils.equals(name, otherName) && seen.add(otherName + "\n" + websites))
        {
            mangas.add(new String[]{otherName, websites, cover, link});
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Rows were built from mangas in the same order, so the position indexes it directly.
        String[] m = mangas.get(position);
        Intent intent = new Intent(this, ManhuaDetailAC.class);
        intent.putExtra("name", m[0]);
        intent.putExtra("websites", m[1]);
        intent.putExtra("cover", m[2]);
        intent.putExtra("mJLink", m[3]);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.ifade_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
