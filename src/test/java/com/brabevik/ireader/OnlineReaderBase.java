/*
 * Sets up reader tests under Robolectric with native graphics. Each test calls site(...) first,
 * which starts a sample site with 3 chapters of 3 pages and fills the detail screen's static
 * chapter state. The test then builds a reader Intent with intent(...) and opens it with open or
 * read. The helpers move the main looper forward (idle, settle, drawUntil through
 * SampleSite.waitFor), send touch events and locate cached page files. setUp resets shared static
 * state before every test, and tearDown stops the site's server, so every test must call site()
 * before it ends.
 */
package com.brabevik.ireader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.TextView;

import com.brabevik.data.ChapterList;
import com.brabevik.imanga.ManhuaDetailAC;
import com.brabevik.storage.FileUtil;
import com.comikin.reader.SampleSite;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** A 3-chapter, 3-page manga on the stand-in site, and the reader opened as ManhuaDetailAC.openReader does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class OnlineReaderBase {
    /**
     * A fresh folder for each test; the site's files live under it and JUnit deletes them after
     * the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    SampleSite site;
    String name;

    @Before
    public void setUp() {
        // With the choreographer paused, frame callbacks run only when a test moves the main
        // looper forward, so timing follows the idle and wait calls.
        ShadowChoreographer.setPaused(true);
        // Pages load without the mobile-data question; onMobileDataThePageAsksFirst switches the
        // network back to mobile to get that question.
        SampleSite.useWifi();
        // These flags are static and outlive an activity, so both are set back to false to keep
        // one test's setting out of the next.
        MangaReader.twoPageMode = false;
        MangaReader.switchToBanner = false;
    }

    @After
    public void tearDown() {
        // Throws if the test never called site(), because site is still null.
        site.server.stop();
    }

    /** The site, with the detail screen's state as it leaves it. */
    void site(String mangaName) throws Exception {
        name = mangaName;
        // 3 chapters of 3 pages each, matching the chCount of 3 that intent() passes.
        site = new SampleSite(tmp.newFolder("site"), name, 3, 3);
        // Parses the site's own manga.json, so index 0 here is the newest chapter, "Chapter 3",
        // just as the site lists it.
        ManhuaDetailAC.chapters = new ChapterList(FileUtil.readFile(new File(site.root, "manga.json")));
        // Clears what an earlier test may have left in these statics, so the reader starts with no
        // history and no favorite.
        ManhuaDetailAC.readingHistory = null;
        ManhuaDetailAC.favorite = null;
    }

    /**
     * Example: intent(1, 0) points at Chapter 2's pages.json with pageId 0. The cover is always
     * chapter 1's first page and the count is fixed at 3.
     */
    Intent intent(int chIndex, int pageId) {
        return new Intent(RuntimeEnvironment.getApplication(), MangaReader.class)
                .putExtra("chJsonUrl", ManhuaDetailAC.chapters.getUrl(chIndex))
                .putExtra("chName", ManhuaDetailAC.chapters.getName(chIndex)).putExtra("pageId", pageId)
                .putExtra("chIndex", chIndex).putExtra("chCount", 3).putExtra("websites", SampleSite.WEBSITE)
                .putExtra("name", name).putExtra("cover", site.server.url("ch1/0.png")).putExtra("mJLink", site.mangaUrl());
    }

    static MangaReader open(Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible before
        // returning it.
        return Robolectric.buildActivity(MangaReader.class, intent).setup().get();
    }

    /** Opens chapter chIndex at pageId and waits until its page shows. */
    MangaReader read(int chIndex, int pageId) throws Exception {
        MangaReader r = open(intent(chIndex, pageId));
        // Returns only after the page shows, or fails after waitFor's timeout.
        shown(r, chIndex);
        return r;
    }

    /** Waits until the pager shows a page of chapter chIndex with its image. */
    static void shown(MangaReader r, int chIndex) throws Exception {
        // The adapter must already be on the requested chapter, not just any chapter, and the
        // current page item must have a drawable; a view with no image yet does not count.
        SampleSite.waitFor(() -> r.pagerAdapter != null && r.pagerAdapter.chapterIndex == chIndex
                && r.pageItem != null && r.pageItem.imageView.getDrawable() != null);
    }

    File pageFile(android.content.Context a, String chapter, int i) {
        // The chapter argument is the display name and i is the page id as text. For example,
        // ("Chapter 2", 2) is the cache file for the third page of chapter index 1.
        return new File(FileUtil.getImagePath(SampleSite.WEBSITE, name, FileUtil.getImageName(chapter, "" + i), a));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static MenuItem item(Activity a, int title) {
        // The item carries only the title of the given string resource and no id.
        return new RoboMenuItem(a).setTitle(a.getString(title));
    }

    static void idle(int ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Lets background work land for about half a second. */
    static void settle() throws InterruptedException {
        // Each round gives 20 ms of looper time and 20 ms of real sleep, so posted tasks and
        // background threads both get about half a second.
        for (int i = 0; i < 25; i++) {
            idle(20);
            Thread.sleep(20);
        }
    }

    /** A finger from (x0, y) to (x1, y): a tap when they are equal. */
    static void swipe(Activity a, float x0, float x1, float y) {
        // All events share down time t; the move is stamped t+20 and the up t+40. For example,
        // swipe(a, 250, 50, 200) goes down at x 250, moves through 150 and lifts at 50.
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        if (x0 != x1) {
            // A tap sends only down and up; the move at the midpoint is what turns the gesture
            // into a drag.
            a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y, 0));
        }
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x1, y, 0));
        // Gives the pager's scroll and any tap handling 400 ms of looper time to finish.
        idle(400);
    }

    /** Draws the window until the condition holds, so view animations run and end. */
    static void drawUntil(Activity a, BooleanSupplier condition) throws InterruptedException {
        // The bitmap is only a target for draw passes and is never read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888));
        SampleSite.waitFor(() -> {
            // Draws before each check, so animations that advance on draw keep moving until the
            // condition holds.
            a.getWindow().getDecorView().draw(canvas);
            return condition.getAsBoolean();
        });
    }
}
