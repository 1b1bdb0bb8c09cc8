/*
 * Drives the bookmarks screen end to end under Robolectric against a local sample site. One test
 * saves a history with two bookmarks and opens the detail screen so the chapters load. It follows
 * the bookmark button into the bookmarks list and then into the reader, checking the row text, the
 * chapter index passed on and the page the reader lands on. The other test opens the list for a
 * manga with no history and expects the empty message.
 */
package com.brabevik.imanga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevik.data.ReadingHistory;
import com.brabevik.data.ReadingHistoryStore;
import com.brabevik.ireader.MangaReader;
import com.comikin.reader.R;
import com.comikin.reader.SampleSite;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class BookmarksScreenTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    SampleSite site;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        SampleSite.useWifi();
        // A static field, reset because a value set by another test would otherwise carry over
        // into this one.
        MangaReader.twoPageMode = false;
    }

    @After
    public void tearDown() {
        if (site != null) {
            // noBookmarksShowsTheMessage builds no site, so site can be null here.
            site.server.stop();
        }
    }

    @Test
    public void tappingABookmarkOpensTheReaderAtItsChapterAndPage() throws Exception {
        // Three chapters of five pages each: the detail list reaches size 3 and the reader counts
        // "/ 5".
        site = new SampleSite(tmp.newFolder("site"), "Marked Manga", 3, 5);
        ReadingHistory h = new ReadingHistory("Marked Manga", "A. Author", null, "Chapter 3", site.mangaUrl(), "", "",
                false, SampleSite.WEBSITE, "Chapter 2", 1, 0, 1L);
        h.addBookmark("Chapter 2", 3, 1);
        // "Chapter 9" is not among the site's three chapters, so this bookmark is listed but
        // cannot open.
        h.addBookmark("Chapter 9", 0, 5);
        ReadingHistoryStore.save(h);
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ManhuaDetailAC.class)
                .putExtra("mJLink", site.mangaUrl()).putExtra("name", "Marked Manga").putExtra("websites", SampleSite.WEBSITE);
        ManhuaDetailAC ac = Robolectric.buildActivity(ManhuaDetailAC.class, detail).setup().get();
        SampleSite.waitFor(() -> ManhuaDetailAC.chapters != null && ManhuaDetailAC.chapters.size() == 3);
        ac.findViewById(R.id.bookmarkBtn).performClick();
        // The intent the bookmark button actually started is passed to the bookmarks screen, so
        // its extras are tested as they were sent.
        ManhuaBMark marks = Robolectric.buildActivity(ManhuaBMark.class, shadowOf(ac).getNextStartedActivity()).setup().get();
        ListView list = marks.findViewById(R.id.imangaListView);
        // The row shows page index 3 as page 4.
        assertEquals("Chapter 2, page 4", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        list.performItemClick(null, 0, 0);
        Intent read = shadowOf(marks).getNextStartedActivity();
        // Chapter 2 sits at index 1 of the newest-first list Chapter 3, Chapter 2, Chapter 1.
        assertEquals(1, read.getIntExtra("chIndex", -1));
        list.performItemClick(null, 1, 1); // its chapter has left the list: nothing to open
        // getNextStartedActivity consumed the first intent, so null here means the second tap
        // started nothing.
        assertNull(shadowOf(marks).getNextStartedActivity());
        MangaReader reader = Robolectric.buildActivity(MangaReader.class, read).setup().get();
        // Page index 3 of 5 shows as "4 / 5" once the reader has loaded the chapter's pages from
        // the site.
        SampleSite.waitFor(() -> ((TextView) reader.findViewById(R.id.pageTV)).getText().toString().equals("4 / 5"));
        assertEquals("Chapter 2", reader.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void noBookmarksShowsTheMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManhuaBMark.class)
                .putExtra("name", "Unmarked Manga").putExtra("websites", SampleSite.WEBSITE);
        ManhuaBMark marks = Robolectric.buildActivity(ManhuaBMark.class, intent).setup().get();
        TextView empty = marks.findViewById(R.id.imangaEmptyTV);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(marks.getString(R.string.imanga_no_bookmark), empty.getText().toString());
    }
}
