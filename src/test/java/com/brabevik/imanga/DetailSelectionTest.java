/*
 * Drives the manga detail screen's chapter-selection mode against a local sample site under
 * Robolectric. The mode is entered from the download menu item, then used to select, range-select,
 * select all, download, delete, filter to downloaded chapters and mark chapters read or unread,
 * and left again by Back or Up. Each test gets a fresh SampleSite in a temporary folder with
 * chapters "Chapter 1" to "Chapter 3" of two pages each, and its server is stopped afterwards.
 * Loading and downloading run in the background, so every check after an action goes through
 * SampleSite.waitFor. The tests read a chapter's state from the style name that type returns:
 * "seashell" plain, "primary" selected, "emerald" downloaded, "danger" a selected downloaded
 * chapter, "purple" read.
 */
package com.brabevik.imanga;

import static com.brabevik.imanga.DetailScreenTest.has;
import static com.brabevik.imanga.DetailScreenTest.intent;
import static com.brabevik.imanga.DetailScreenTest.menuItem;
import static com.brabevik.imanga.DetailScreenTest.open;
import static com.brabevik.imanga.DetailScreenTest.shown;
import static com.brabevik.imanga.DetailScreenTest.tap;
import static com.brabevik.imanga.DetailScreenTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.graphics.ColorUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.brabevik.data.DownloadStore;
import com.brabevik.data.DownloadedChapter;
import com.brabevik.data.DownloadedManga;
import com.brabevik.data.ReadingHistory;
import com.brabevik.data.ReadingHistoryStore;
import com.brabevik.ireader.MangaReader;
import com.brabevik.storage.FileUtil;
import com.comikin.reader.R;
import com.comikin.reader.SampleSite;
import com.polites.android.GestureImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DetailSelectionTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    SampleSite site;

    @Before
    public void setUp() throws Exception {
        // While the choreographer is paused, frame callbacks don't run on their own, so animations
        // on the screen can't change state between a test's steps.
        ShadowChoreographer.setPaused(true);
        SampleSite.useWifi();
        // A new folder per test lets tests delete site files, as the failing-download test does,
        // without touching the others.
        site = new SampleSite(tmp.newFolder("site"), "Sample Manga", 3, 2);
    }

    @After
    public void tearDown() {
        site.server.stop();
    }

    /**
     * Selection mode is entered only when it is off, so a test that is still in the mode can call
     * this again just to add taps. For each name it first waits for the chapter list, which loads
     * asynchronously, to show that name. With no names it only enters the mode.
     */
    static void select(ManhuaDetailAC ac, String... names) throws Exception {
        if (!ac.downloadMode) {
            ac.onOptionsItemSelected(menuItem(ac, R.string.idownload));
        }
        for (String name : names) {
            SampleSite.waitFor(() -> shown(ac).contains(name));
            tap(ac, name);
        }
    }

    /** Selects the chapters, downloads them and waits until the screen shows them as downloaded. */
    static void download(ManhuaDetailAC ac, String... names) throws Exception {
        select(ac, names);
        ac.findViewById(R.id.beginDownloadBtn).performClick();
        // Waiting for both conditions means the batch has finished and the screen has left
        // selection mode. Only names[0] is checked, so callers must pass at least one name.
        SampleSite.waitFor(() -> !ac.downloadMode && "emerald".equals(type(ac, names[0])));
    }

    /**
     * Returns the stored image of page i, counted from 0, of a chapter of this screen's manga. The
     * path is built with the same FileUtil calls the app uses.
     */
    static File page(ManhuaDetailAC ac, String chapter, int i) {
        return new File(FileUtil.getImagePath(SampleSite.WEBSITE, ac.mangaName,
                FileUtil.getImageName(chapter, String.valueOf(i)), ac));
    }

    @Test
    public void selectionModeTogglesSelectsAllAndRangesAndBackAndUpLeaveIt() throws Exception {
        ManhuaDetailAC ac = open(intent(site, "Select Manga"));
        select(ac, "Chapter 3");
        assertEquals(View.VISIBLE, ac.findViewById(R.id.detailBottomBar).getVisibility());
        assertEquals(View.GONE, ac.poppyView.getVisibility());
        Drawable bg = ac.findViewById(R.id.beginDownloadBtn).getBackground();
        // setState on the button background changes which drawable getCurrent returns. The normal
        // colour must give white text a contrast ratio above 4.5, and the pressed state must use a
        // different colour.
        int normal = ((GradientDrawable) bg.getCurrent()).getColor().getDefaultColor();
        bg.setState(new int[] {android.R.attr.state_pressed});
        assertTrue(ColorUtils.calculateContrast(Color.WHITE, normal) > 4.5
                && ((GradientDrawable) bg.getCurrent()).getColor().getDefaultColor() != normal);
        assertEquals("primary", type(ac, "Chapter 3"));
        // The first range-select choice only shows a guide toast. After Chapter 1 is tapped,
        // choosing it again selects everything between Chapter 3 and Chapter 1, so Chapter 2 turns
        // "primary".
        ac.onOptionsItemSelected(menuItem(ac, R.string.range_select));
        assertEquals(ac.getString(R.string.range_select_guid), ShadowToast.getTextOfLatestToast());
        tap(ac, "Chapter 1");
        ac.onOptionsItemSelected(menuItem(ac, R.string.range_select));
        SampleSite.waitFor(() -> "primary".equals(type(ac, "Chapter 2")));
        // With all three chapters already selected, select all clears the selection, which Chapter
        // 2 going back to "seashell" shows. Tapping Chapter 2 then leaves only its list index, 1,
        // selected.
        ac.findViewById(R.id.selectAllBtn).performClick();
        SampleSite.waitFor(() -> "seashell".equals(type(ac, "Chapter 2")));
        tap(ac, "Chapter 2");
        assertEquals(Arrays.asList(1), ac.selectedIndices);

        // Back is sent as a down and up pair. It must leave selection mode (selection empty,
        // bottom bar gone, poppyView shown) without finishing the activity.
        ac.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ac.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(ac.isFinishing());
        assertTrue(ac.selectedIndices.isEmpty());
        assertEquals(View.GONE, ac.findViewById(R.id.detailBottomBar).getVisibility());
        assertEquals(View.VISIBLE, ac.poppyView.getVisibility());
        select(ac, "Chapter 1");
        ac.findViewById(R.id.selectAllBtn).performClick();
        assertEquals(3, ac.selectedIndices.size());
        // Up, sent as android.R.id.home, is checked the same way as Back: it clears all 3 selected
        // chapters and leaves the mode, while the activity stays open.
        ac.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertFalse(ac.isFinishing());
        assertTrue(ac.selectedIndices.isEmpty());
        assertEquals(View.VISIBLE, ac.poppyView.getVisibility());
    }

    @Test
    public void downloadedChaptersAreRecordedAndTheReaderOpensThemWithTheSiteStopped() throws Exception {
        ManhuaDetailAC ac = open(intent(site, "Download Manga"));
        // The chapters are picked out of order, and a file of each must exist and be non-empty.
        download(ac, "Chapter 3", "Chapter 1");
        assertTrue(page(ac, "Chapter 3", 1).length() > 0 && page(ac, "Chapter 1", 0).length() > 0);
        DownloadedManga manga = DownloadStore.find("Download Manga", SampleSite.WEBSITE);
        assertFalse(DownloadStore.isDownloading(manga));
        assertEquals(2, manga.getChapters().size());
        for (DownloadedChapter c : manga.getChapters()) {
            // The recorded index is the chapter's position counted from Chapter 1: Chapter 3 is 2
            // and Chapter 1 is 0.
            assertEquals(c.getName().equals("Chapter 3") ? 2 : 0, c.getIndex());
        }
        assertTrue(FileUtil.readFile(new File(ac.getFilesDir(), "downloads.json")).contains("Download Manga"));
        assertEquals("emerald", type(ac, "Chapter 1"));
        assertEquals("seashell", type(ac, "Chapter 2"));

        // With the server stopped, a newly opened screen and the reader it launches must work from
        // the stored record and page files alone. The reader has to show "1 / 2" and a
        // GestureImageView holding a drawable.
        site.server.stop();
        ManhuaDetailAC offline = open(intent(site, "Download Manga"));
        SampleSite.waitFor(() -> "emerald".equals(type(offline, "Chapter 3")));
        tap(offline, "Chapter 3");
        Intent read = shadowOf(offline).getNextStartedActivity();
        MangaReader reader = Robolectric.buildActivity(MangaReader.class, read).setup().get();
        SampleSite.waitFor(() -> "1 / 2".equals(((TextView) reader.findViewById(R.id.pageTV)).getText().toString()));
        SampleSite.waitFor(() -> has(reader.getWindow().getDecorView(),
                v -> v instanceof GestureImageView && v.isShown() && ((GestureImageView) v).getDrawable() != null));
    }

    @Test
    public void aBatchStartedWhileTheFirstRunsIsRecordedToo() throws Exception {
        ManhuaDetailAC ac = open(intent(site, "Twice Manga"));
        select(ac, "Chapter 3");
        // The second batch starts right after the first, before the first can finish, and both
        // chapters must still end up downloaded.
        ac.findViewById(R.id.beginDownloadBtn).performClick();
        tap(ac, "Chapter 3");
        tap(ac, "Chapter 1");
        ac.findViewById(R.id.beginDownloadBtn).performClick();
        SampleSite.waitFor(() -> "emerald".equals(type(ac, "Chapter 1")) && "emerald".equals(type(ac, "Chapter 3")));
    }

    @Test
    public void downloadAsksForASelectionAndLeavesOutAChapterWhosePageListFails() throws Exception {
        ManhuaDetailAC ac = open(intent(site, "Failing Manga"));
        // Called with no names, select only enters the mode, so starting the download shows the
        // ipls_select toast.
        select(ac);
        ac.findViewById(R.id.beginDownloadBtn).performClick();
        assertEquals(ac.getString(R.string.ipls_select), ShadowToast.getTextOfLatestToast());
        // Without page 0 of chapter 1 on the site, the download of that single chapter fails. The
        // screen still leaves the mode, and no record is made for the manga.
        new File(site.root, "ch1/0.png").delete();
        select(ac, "Chapter 1");
        ac.findViewById(R.id.beginDownloadBtn).performClick();
        SampleSite.waitFor(() -> !ac.downloadMode);
        assertNull(DownloadStore.find("Failing Manga", SampleSite.WEBSITE));
        // Without pages.json, chapter 2's page list can't be fetched. The batch keeps Chapter 3 as
        // its only recorded chapter and leaves Chapter 2 plain.
        new File(site.root, "ch2/pages.json").delete();
        download(ac, "Chapter 3", "Chapter 2");
        DownloadedManga manga = DownloadStore.find("Failing Manga", SampleSite.WEBSITE);
        assertEquals(1, manga.getChapters().size());
        assertEquals("Chapter 3", manga.getChapters().get(0).getName());
        assertEquals("seashell", type(ac, "Chapter 2"));
    }

    @Test
    public void deleteIsRefusedWhileDownloadingElseRemovesTheFilesAndRecords() throws Exception {
        ManhuaDetailAC ac = open(intent(site, "Delete Manga"));
        download(ac, "Chapter 2");
        DownloadedManga manga = DownloadStore.find("Delete Manga", SampleSite.WEBSITE);
        select(ac, "Chapter 2");
        assertEquals("danger", type(ac, "Chapter 2"));
        // While the manga is flagged as downloading, delete is refused with a toast and selection
        // mode stays on.
        DownloadStore.setDownloading(manga, true);
        ac.findViewById(R.id.deleteBtn).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("forbidden"));
        assertTrue(ac.downloadMode);

        DownloadStore.setDownloading(manga, false);
        // Once the flag is cleared, delete shows "Deleting 1 chapters", then leaves the mode,
        // drops the manga from downloads.json, deletes the page file and restyles the chapter as
        // plain.
        ac.findViewById(R.id.deleteBtn).performClick();
        SampleSite.waitFor(() -> has(ac.getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Deleting 1 chapters")));
        SampleSite.waitFor(() -> !ac.downloadMode);
        assertFalse(FileUtil.readFile(new File(ac.getFilesDir(), "downloads.json")).contains("Delete Manga"));
        assertFalse(page(ac, "Chapter 2", 0).exists());
        SampleSite.waitFor(() -> "seashell".equals(type(ac, "Chapter 2")));
    }

    @Test
    public void showDownloadedListsOnlyThoseOrSaysThereAreNone() throws Exception {
        ManhuaDetailAC ac = open(intent(site, "Shown Manga"));
        // With nothing downloaded, the filtered list is empty and noDownloadChTV is shown.
        more(ac, "Show downloaded");
        SampleSite.waitFor(() -> shown(ac).isEmpty());
        assertEquals(View.VISIBLE, ac.findViewById(R.id.noDownloadChTV).getVisibility());
        more(ac, "Show all");
        SampleSite.waitFor(() -> shown(ac).size() == 3);
        download(ac, "Chapter 3", "Chapter 1");
        more(ac, "Show downloaded");
        // The filter keeps the list's order, Chapter 3 before Chapter 1, and hides the
        // no-downloads text.
        SampleSite.waitFor(() -> shown(ac).equals(Arrays.asList("Chapter 3", "Chapter 1")));
        assertEquals(View.GONE, ac.findViewById(R.id.noDownloadChTV).getVisibility());
    }

    /**
     * Clicks the more button inside poppyView, takes the PopupMenu that Robolectric recorded last,
     * and calls its item listener directly with the item whose title matches, instead of tapping
     * on the popup.
     */
    static void more(ManhuaDetailAC ac, String title) {
        ac.poppyView.findViewById(R.id.moreBtnInDetail).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(DetailScreenTest.find(popup.getMenu(), title));
    }

    @Test
    public void markReadAndUnreadSaveTheMarksAndRecolourTheChapters() throws Exception {
        // History saved beforehand records Chapter 3 as the chapter last read. That chapter shows
        // "info", while the chapters marked here show "purple".
        ReadingHistoryStore.save(new ReadingHistory("Marked Manga", null, null, null, site.mangaUrl(), null, null,
                false, SampleSite.WEBSITE, "Chapter 3", 2, 0, 0));
        ManhuaDetailAC ac = open(intent(site, "Marked Manga"));
        select(ac, "Chapter 2", "Chapter 1");
        ac.onOptionsItemSelected(menuItem(ac, R.string.mark_as_read));
        // Up leaves selection mode before the styles are checked. The marks are written to
        // history.json.
        ac.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        SampleSite.waitFor(() -> "purple".equals(type(ac, "Chapter 1")));
        assertEquals("purple", type(ac, "Chapter 2"));
        assertEquals("info", type(ac, "Chapter 3"));
        assertTrue(FileUtil.readFile(new File(ac.getFilesDir(), "history.json")).contains("Chapter 1"));

        select(ac, "Chapter 1");
        // Marking Chapter 1 unread removes only that chapter from the history; Chapter 2 stays
        // read.
        ac.onOptionsItemSelected(menuItem(ac, R.string.mark_as_unread));
        ac.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        SampleSite.waitFor(() -> "seashell".equals(type(ac, "Chapter 1")));
        assertTrue(ReadingHistoryStore.find("Marked Manga", SampleSite.WEBSITE).isRead("Chapter 2"));
        assertFalse(FileUtil.readFile(new File(ac.getFilesDir(), "history.json")).contains("Chapter 1"));
    }
}
