/*
 * Robolectric tests of the reader's scroll mode. Each test writes its preferences, then open()
 * builds a two-chapter sample site, starts the reader on chapter 1 and waits for the first page
 * view. The test then drives the RecyclerView with scrolls, synthetic touches and key events, and
 * checks the page label, seek bar, view holders and chapter name. prepare() must run before
 * open(). The static site, controller and prefs are reused by the helpers, and tearDown() stops
 * the site's server after every test.
 */
package com.brabevik.ireader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brabevik.data.ChapterList;
import com.brabevik.imanga.ManhuaDetailAC;
import com.brabevik.storage.FileUtil;
import com.comikin.reader.R;
import com.comikin.reader.SampleSite;
import com.joanzapata.iconify.IconDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** Scroll mode on a sample site; its helpers serve ModesPagerTest too. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModesScrollTest {
    /**
     * Gives each test a fresh folder, so sample sites from different tests never share files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * open() sets this and tearDown() stops its server, so every test must call open() before it
     * ends.
     */
    static SampleSite site;
    /**
     * Replaced by each open() with the controller of the reader it built.
     */
    static ActivityController<? extends MangaReader> controller;
    static SharedPreferences prefs;

    /**
     * Overrides onLongTap only to keep the event, so a test can assert that a press was recognized
     * as a long tap.
     */
    public static class LongTapReader extends MangaReader {
        MotionEvent longTap;

        @Override
        public void onLongTap(MotionEvent event) {
            longTap = event;
        }
    }

    @Before
    public void setUp() {
        prepare();
    }

    /**
     * The paused choreographer runs frames only as the looper clock advances. twoPageMode is
     * static and is reset so that one test's value cannot reach the next. Tests write prefs before
     * open(), so the values are in place when the reader starts.
     */
    static void prepare() {
        ShadowChoreographer.setPaused(true);
        SampleSite.useWifi();
        MangaReader.twoPageMode = false;
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        site.server.stop();
    }

    /** Opens chapter 1 (the older of two) of a new sample manga at page, once its first page view is there. */
    static <T extends MangaReader> T open(Class<T> type, TemporaryFolder tmp, String name, String websites, int pages,
                                          int page, String... missing) throws Exception {
        // Two chapters of the given page count, matching chCount 2 in the intent below.
        site = new SampleSite(tmp.newFolder(), name, 2, pages);
        // Deleting files before the reader starts makes those pages fail. For example, "ch1/0.png"
        // makes the first page of chapter 1 fail.
        for (String file : missing) {
            new File(site.root, file).delete();
        }
        // Fills the static chapter list from manga.json before the activity is built, because
        // setup() below already starts the reader.
        ManhuaDetailAC.chapters = new ChapterList(FileUtil.readFile(new File(site.root, "manga.json")));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("chJsonUrl", site.server.url("ch1/pages.json")).putExtra("chName", "Chapter 1")
                .putExtra("chIndex", 1).putExtra("chCount", 2).putExtra("websites", websites)
                .putExtra("name", name).putExtra("mJLink", site.mangaUrl()).putExtra("pageId", page);
        ActivityController<T> c = Robolectric.buildActivity(type, i).setup();
        controller = c;
        T r = c.get();
        // Each mode has its own sign of being ready: in scroll mode at least one list child, in
        // pager mode a pageItem. idle(100) then lets pending layout and frames run.
        SampleSite.waitFor(() -> r.scrollMode ? r.recyclerView.getChildCount() > 0 : r.pageItem != null);
        idle(100);
        return r;
    }

    /**
     * Advances the main looper in 20 ms slices, so tasks posted during one slice run in a later
     * one. ms rounds up: idle(30) runs two slices, at t = 0 and t = 20.
     */
    static void idle(int ms) {
        for (int t = 0; t < ms; t += 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    static String page(MangaReader r) {
        return ((TextView) r.findViewById(R.id.pageTV)).getText().toString();
    }

    /**
     * Returns null while the position is not laid out, which is why some tests wait for a non-null
     * holder.
     */
    static PhotoViewHolder holder(MangaReader r, int position) {
        return (PhotoViewHolder) r.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * Every event of one gesture passes the same down time. The event time is the current uptime,
     * and the meta state is 0.
     */
    static void touch(View v, long down, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** A finger moved from fromY to toY quickly. */
    static void fling(View v, float fromY, float toY) {
        // Six moves 10 ms apart, each covering a sixth of the distance. For 300 to 100, the finger
        // moves about 33 px per step over 60 ms.
        long down = SystemClock.uptimeMillis();
        touch(v, down, MotionEvent.ACTION_DOWN, 100, fromY);
        for (int k = 1; k <= 6; k++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            touch(v, down, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * k / 6);
        }
        touch(v, down, MotionEvent.ACTION_UP, 100, toY);
    }

    @Test
    public void scrollListShowsDownloadedPagesAndFollowsTaps() throws Exception {
        prefs.edit().putBoolean("scroll_mode", true).commit();
        // A reader of four pages opened at page 0, whose long taps are recorded.
        LongTapReader r = open(LongTapReader.class, tmp, "Scroll Taps", SampleSite.WEBSITE, 4, 0);
        // The image must be shown and its placeholder gone before taps are measured.
        SampleSite.waitFor(() -> holder(r, 0).imageView.getDrawable() != null
                && holder(r, 0).placeholderView.getVisibility() == View.GONE);
        // Taps land 5 px inside the right edge, on the side strip that scrolls.
        int width = r.recyclerView.getWidth();
        r.recyclerView.scrollBy(0, 1500); // the first page leaves the window and comes back
        r.recyclerView.scrollBy(0, -1500);
        for (int tap = 0; tap < 2; tap++) { // a side tap scrolls 3/5 of the screen: twice reaches page 2
            // Down and up share one time, so the gesture is a tap and not a press.
            long down = SystemClock.uptimeMillis();
            touch(r.recyclerView, down, MotionEvent.ACTION_DOWN, width - 5, 100);
            touch(r.recyclerView, down, MotionEvent.ACTION_UP, width - 5, 100);
            idle(1000);
        }
        // The label is 1-based ("2 / 4") while the seek bar progress is 0-based (1).
        assertEquals("2 / 4", page(r));
        assertEquals(1, ((SeekBar) r.findViewById(R.id.pSeekBar)).getProgress());
        // Only a DOWN is sent. After 700 ms without an UP, the long-press timeout has passed and
        // onLongTap fires.
        touch(r.recyclerView, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, width / 2, 100);
        idle(700);
        assertNotNull(r.longTap);
    }

    @Test
    public void flingAtTheBottomOrTopChangesChapter() throws Exception {
        // The pages are 300x450 on a 320 px wide screen: they fit the width exactly, where
        // PhotoView used to keep every drag from the list.
        prefs.edit().putBoolean("scroll_mode", true).commit();
        MangaReader r = open(MangaReader.class, tmp, "Scroll Fling", SampleSite.WEBSITE, 4, 0);
        // Position 3 is the last of four pages, so the list is at its bottom.
        r.layoutManager.scrollToPosition(3);
        idle(200);
        // Finger moves up at the bottom. The wait needs the reader, the adapter and the scroll
        // position all to show the next chapter from its top.
        fling(r.recyclerView, 300, 100);
        SampleSite.waitFor(() -> "Chapter 2".equals(r.chapterName) && r.scrollAdapter.chapterName.equals("Chapter 2")
                && r.isAtTop());
        // Finger moves down at the top. This returns to Chapter 1 and lands on its last page.
        fling(r.recyclerView, 100, 300);
        SampleSite.waitFor(() -> r.scrollAdapter.chapterName.equals("Chapter 1") && page(r).equals("4 / 4"));
    }

    @Test
    public void twoPageCutInScrollModeShowsHalvesAndMarksFailedOnes() throws Exception {
        // "force" cuts every page in two, so two pages make four list items.
        prefs.edit().putBoolean("scroll_mode", true).putString("pageCutType", "force").commit();
        MangaReader r = open(MangaReader.class, tmp, "Scroll Cut", SampleSite.WEBSITE, 2, 0, "ch1/0.png");
        assertEquals(4, r.recyclerView.getAdapter().getItemCount());
        // With ch1/0.png deleted, both halves of page 0 (positions 0 and 1) show the failure icon,
        // and position 0 shows no hint.
        SampleSite.waitFor(() -> holder(r, 1).imageView.getDrawable() instanceof IconDrawable);
        assertTrue(holder(r, 0).imageView.getDrawable() instanceof IconDrawable);
        assertEquals(View.GONE, holder(r, 0).hintView.getVisibility());
        r.layoutManager.scrollToPosition(2);
        // Position 2 is the first half of page 1, so the 300 px wide page gives a half 150 px
        // wide.
        SampleSite.waitFor(() -> holder(r, 2) != null && holder(r, 2).imageView.getDrawable() != null
                && holder(r, 2).imageView.getDrawable().getIntrinsicWidth() == 150);
    }

    @Test
    @Config(qualifiers = "w320dp-h800dp") // pages shorter than the screen
    public void volumeKeysShowThePageFromItsTop() throws Exception {
        prefs.edit().putBoolean("scroll_mode", true).commit();
        MangaReader r = open(MangaReader.class, tmp, "Scroll Keys", SampleSite.WEBSITE, 4, 0);
        // Two volume-down presses move from page 1 to page 3. The assertion on top == 0 shows that
        // the page is aligned to the list top.
        r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        idle(100);
        r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        idle(100);
        assertEquals("3 / 4", page(r));
        assertEquals(0, holder(r, 2).itemView.getTop());
    }

    @Test
    public void aSmoothScrollUpTheListReachesTheEarlierPage() throws Exception {
        prefs.edit().putBoolean("scroll_mode", true).commit();
        // Starts at page 7 of 8, so the list must travel back past several pages.
        MangaReader r = open(MangaReader.class, tmp, "Scroll Smooth", SampleSite.WEBSITE, 8, 6);
        r.recyclerView.smoothScrollToPosition(0);
        SampleSite.waitFor(() -> r.layoutManager.findFirstVisibleItemPosition() == 0);
    }

    @Test
    public void aPageThatFailedOffScreenShowsFailedWhenScrolledTo() throws Exception {
        prefs.edit().putBoolean("scroll_mode", true).commit();
        // Opened at the last page while page 0 fails to download out of view. Scrolling back 2000
        // px must bind the failure icon.
        MangaReader r = open(MangaReader.class, tmp, "Scroll Failed", SampleSite.WEBSITE, 4, 3, "ch1/0.png");
        SampleSite.waitFor(() -> holder(r, 3).placeholderView.getVisibility() == View.GONE);
        r.recyclerView.scrollBy(0, -2000);
        SampleSite.waitFor(() -> holder(r, 0).imageView.getDrawable() instanceof IconDrawable);
    }

    @Test
    public void aTintReachesPagesDownloadedAfterItAndPagesScrolledBack() throws Exception {
        // A red tint preference makes downloaded pages get a color filter.
        prefs.edit().putBoolean("scroll_mode", true).putInt("imageTintColor", Color.RED).commit();
        MangaReader r = open(MangaReader.class, tmp, "Scroll Tint", SampleSite.WEBSITE, 4, 0);
        SampleSite.waitFor(() -> holder(r, 0).placeholderView.getVisibility() == View.GONE);
        assertNotNull(holder(r, 0).imageView.getColorFilter());
        r.recyclerView.scrollBy(0, 600); // the first page leaves the screen, still bound
        // Opens the reader's tint setting through ModesPagerTest's helpers.
        ModesPagerTest.settings(r, R.id.tintTV).performClick();
        ModesPagerTest.chooseTint(0); // white: no tint
        r.recyclerView.scrollBy(0, -600);
        // The filter is gone from a holder that stayed bound off screen while the tint changed.
        assertNull(holder(r, 0).imageView.getColorFilter());
    }
}
