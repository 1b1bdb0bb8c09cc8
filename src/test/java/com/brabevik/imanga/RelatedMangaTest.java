/*
 * Checks the screen that lists other manga by the same author, gathered from reading history,
 * favourites and downloads. open starts RelatedMangasAC with name, website and author extras, and
 * row reads the text the adapter renders for a position. One test covers matching, de-duplication,
 * exclusions, row labels and opening a row; the other covers the empty message.
 */
package com.brabevik.imanga;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevik.data.DownloadStore;
import com.brabevik.data.DownloadedManga;
import com.brabevik.data.Favorite;
import com.brabevik.data.FavoriteStore;
import com.brabevik.data.ReadingHistory;
import com.brabevik.data.ReadingHistoryStore;
import com.comikin.reader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RelatedMangaTest {

    /**
     * The website extra is always "sample". The author can be null, which the empty-list test
     * relies on.
     */
    static RelatedMangasAC open(String name, String author) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelatedMangasAC.class)
                .putExtra("name", name).putExtra("website", "sample").putExtra("author", author);
        return Robolectric.buildActivity(RelatedMangasAC.class, intent).setup().get();
    }

    static String row(ListView list, int i) {
        // The row view is built with no recycled view and cast to TextView, so each row must be a
        // single text view.
        return ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
    }

    @Test
    public void listsOtherMangaOfTheAuthorAndOpensOne() {
        // "Rel Read" comes from both history and favourites but must appear once. "Rel Fav"'s
        // author differs from "Rel Author" only in case and surrounding spaces and still matches.
        // "Rel Other" has another author, and "Rel Self" is the manga being shown, so both are
        // left out. That leaves 3 rows.
        ReadingHistoryStore.save(new ReadingHistory("Rel Read", "Rel Author", "c1", null, "http://x/read", "", "",
                false, "sample", "Chapter 1", 0, 0, 1L));
        FavoriteStore.add(new Favorite("Rel Fav", "sample", "c2", "http://x/fav", " rel author ", null));
        FavoriteStore.add(new Favorite("Rel Read", "sample", "c1", "http://x/read", "Rel Author", null));
        FavoriteStore.add(new Favorite("Rel Other", "sample", "c3", "http://x/other", "Someone Else", null));
        DownloadStore.add(new DownloadedManga("Rel Down", "samplecn", "c4", "http://x/down", "Rel Author"));
        DownloadStore.add(new DownloadedManga("Rel Self", "sample", "c5", "http://x/self", "Rel Author"));
        RelatedMangasAC ac = open("Rel Self", "Rel Author");
        ListView list = ac.findViewById(R.id.imangaListView);
        assertEquals(3, list.getAdapter().getCount());
        // Each row is the manga name followed by its site's name in parentheses, and a download on
        // "samplecn" shows that site's name.
        assertEquals("Rel Read (" + SharedApplication.getInstance().getSiteName("sample") + ")", row(list, 0));
        assertEquals("Rel Down (Sample 中文)", row(list, 2));
        assertEquals(View.GONE, ac.findViewById(R.id.imangaEmptyTV).getVisibility());
        // Row 1 is "Rel Fav". Clicking it starts ManhuaDetailAC with the favourite's name, link
        // and site in the extras "name", "mJLink" and "websites".
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(ac).getNextStartedActivity();
        assertEquals(ManhuaDetailAC.class.getName(), detail.getComponent().getClassName());
        assertEquals("Rel Fav", detail.getStringExtra("name"));
        assertEquals("http://x/fav", detail.getStringExtra("mJLink"));
        assertEquals("sample", detail.getStringExtra("websites"));
    }

    @Test
    public void noOtherMangaOrNoAuthorShowsTheMessage() {
        // An author no other manga has and a null author both end with the imanga_no_related text
        // shown.
        for (String author : new String[] {"Unknown Author", null}) {
            RelatedMangasAC ac = open("Alone", author);
            TextView empty = ac.findViewById(R.id.imangaEmptyTV);
            assertEquals(View.VISIBLE, empty.getVisibility());
            assertEquals(ac.getString(R.string.imanga_no_related), empty.getText().toString());
        }
    }
}
