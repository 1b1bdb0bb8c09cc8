/*
 * Tests MangaReader on local image folders instead of a site, opened either by an ACTION_VIEW of
 * one image or by a "path" extra. setUp builds Comics/Vol 1 with 10.png, 2.png and 1.png, and
 * Comics/Vol 2 with one page. Sibling folders act as chapters, and files are ordered by number, so
 * 10.png comes last. The tests cover opening on the viewed image's folder and restoring it after
 * re-creation, switching chapters, saving and sharing page files, forced two-page cuts and an
 * empty folder.
 */
package com.brabevik.ireader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.TextView;

import com.brabevik.storage.FileUtil;

import com.comikin.reader.R;
import com.comikin.reader.SampleSite;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LocalFolderReaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    File volume1;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        // twoPageMode is static and survives from one test to the next, so it is reset before each
        // one.
        MangaReader.twoPageMode = false;
        volume1 = tmp.newFolder("Comics", "Vol 1");
        for (String name : new String[] {"10.png", "2.png", "1.png"}) {
            SampleSite.writePage(new File(volume1, name), name.length(), 2, 200, 300);
        }
        // Vol 2 holds a single page, which the chapter-switch test expects after moving to it.
        SampleSite.writePage(new File(tmp.getRoot(), "Comics/Vol 2/1.png"), 5, 1, 200, 300);
    }

    /**
     * Builds an ACTION_VIEW intent with a file Uri and image/png type, aimed at MangaReader.
     */
    static Intent viewIntent(File image) {
        return new Intent(Intent.ACTION_VIEW).setClass(RuntimeEnvironment.getApplication(), MangaReader.class)
                .setDataAndType(Uri.fromFile(image), "image/png");
    }

    @Test
    public void opensOnTheFolderOfAViewedImage() throws Exception {
        ActivityController<MangaReader> c = Robolectric.buildActivity(MangaReader.class, viewIntent(new File(volume1, "1.png"))).setup();
        MangaReader reader = c.get();
        // The reader loads the whole folder (3 pages), shows the viewed file in the status line
        // and counts both Vol folders as chapters.
        SampleSite.waitFor(() -> reader.getPageCount() == 3);
        assertEquals("1 / 3", ((TextView) reader.findViewById(R.id.pageTV)).getText().toString());
        assertTrue(((TextView) reader.findViewById(R.id.statusTV)).getText().toString().contains("1.png"));
        assertEquals(2, reader.chapterCount);
        Bundle state = new Bundle(); // the folder stays open when the screen is re-created
        c.saveInstanceState(state);
        // Built from the same intent and the saved bundle, the re-created reader must load the
        // folder's 3 pages again.
        MangaReader again = Robolectric.buildActivity(MangaReader.class, reader.getIntent()).setup(state).get();
        SampleSite.waitFor(() -> again.getPageCount() == 3);
    }

    /**
     * Builds and sets up a reader, then waits until it reports the expected number of pages.
     */
    static MangaReader open(Intent intent, int pages) throws Exception {
        MangaReader reader = Robolectric.buildActivity(MangaReader.class, intent).setup().get();
        SampleSite.waitFor(() -> reader.getPageCount() == pages);
        return reader;
    }

    @Test
    public void chapterListAndChapterButtonsMoveBetweenFolders() throws Exception {
        MangaReader reader = open(viewIntent(new File(volume1, "2.png")), 3);
        reader.showChapterList();
        // The chapter list opens in a GridView popup. After it settles to one column, row 1 is
        // "Vol 2".
        GridView grid = (GridView) reader.popupWindow.getContentView();
        SampleSite.waitFor(() -> grid.getNumColumns() == 1);
        assertEquals("Vol 2", ((TextView) grid.getAdapter().getView(1, null, grid)).getText().toString());
        grid.performItemClick(null, 1, 1);
        SampleSite.waitFor(() -> reader.getPageCount() == 1);
        assertEquals("Vol 2", reader.chapterName);
        assertEquals("Vol 2", reader.getSupportActionBar().getTitle().toString());
        // From Vol 2 the previous-chapter button only shows the last_ch toast. The next-chapter
        // button moves back to Vol 1 with its 3 pages.
        reader.findViewById(R.id.preChBtn).performClick();
        assertEquals(reader.getString(R.string.last_ch), ShadowToast.getTextOfLatestToast());
        reader.findViewById(R.id.nextChBtn).performClick();
        SampleSite.waitFor(() -> reader.getPageCount() == 3);
        assertEquals("Vol 1", reader.chapterName);
        // Numeric ordering puts 10.png at index 2, after 2.png.
        assertTrue(reader.getPageUrl(2).endsWith("10.png"));
    }

    @Test
    public void savesAndSharesThePageFileItself() throws Exception {
        MangaReader reader = open(viewIntent(new File(volume1, "1.png")), 3);
        reader.onOptionsItemSelected(new RoboMenuItem(reader).setTitle(R.string.share));
        // Share starts a chooser whose wrapped send intent streams the page file's own Uri.
        Intent send = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(volume1, "1.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
        reader.onOptionsItemSelected(new RoboMenuItem(reader).setTitle(R.string.save_to_album));
        // The album copy is named after the folder and the file, joined by an underscore.
        assertTrue(new File(FileUtil.getAlbumDir(reader), "Vol 1_1.png").exists());
        assertEquals(reader.getString(R.string.save_to_album_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void halvesOfCutPagesNameAndSaveTheirOwnFile() throws Exception {
        // A forced cut splits each of the 3 pages into two halves, which gives 6 pages.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pageCutType", "force").commit();
        MangaReader reader = open(viewIntent(new File(volume1, "1.png")), 6);
        // Index 1 is the second half of 1.png and index 5 the second half of 10.png. The status
        // line shows the source file's name, and saving uses it too.
        reader.goToPage(1);
        assertTrue(((TextView) reader.findViewById(R.id.statusTV)).getText().toString().contains(" 1.png "));
        reader.goToPage(5);
        assertTrue(((TextView) reader.findViewById(R.id.statusTV)).getText().toString().contains(" 10.png "));
        reader.onOptionsItemSelected(new RoboMenuItem(reader).setTitle(R.string.save_to_album));
        assertTrue(new File(FileUtil.getAlbumDir(reader), "Vol 1_10.png").exists());
    }

    @Test
    public void bothHalvesOfAWideCutPageShow() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pageCutType", "force").commit();
        SampleSite.writePage(new File(volume1, "1.png"), 5, 2, 400, 200);
        MangaReader reader = open(viewIntent(new File(volume1, "1.png")), 6);
        // the two views load one file at the same time; each gets its own bitmap
        SampleSite.waitFor(() -> reader.findPageView(0).imageView.getDrawable() != null
                && reader.findPageView(1).imageView.getDrawable() != null);
    }

    @Test
    public void pathExtraOfAnEmptyFolderKeepsTheSpinner() throws Exception {
        // Only Vol 1 and Vol 2 hold images, so the empty Vol 3 adds no chapter and the count stays
        // 2.
        File empty = tmp.newFolder("Comics", "Vol 3");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MangaReader.class)
                .putExtra("path", empty.getPath()).putExtra("chName", "Vol 3");
        MangaReader reader = Robolectric.buildActivity(MangaReader.class, intent).setup().get();
        SampleSite.waitFor(() -> true);
        // With no pages, the loading bar stays attached and the activity keeps running.
        assertEquals(0, reader.getPageCount());
        assertNotNull(reader.loadingBar.getParent());
        assertEquals(2, reader.chapterCount);
        assertFalse(reader.isFinishing());
    }
}
