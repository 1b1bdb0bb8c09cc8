/*
 * Each test opens MangaReader on a sample-site chapter through read, which passes a page count and
 * a start index counted from 0 to ModesScrollTest.open. Shared state comes from ModesScrollTest:
 * prepare, the preferences, the site and the activity controller used for rotation. settings
 * reopens the read-settings popup for every control it returns. The tests check the effect of each
 * setting on the reader's fields, the static flags on MangaReader and GestureImageView, and the
 * saved preferences. Native graphics mode gives decoded pages real sizes, which the cut test
 * measures.
 */
package com.brabevik.ireader;

import static com.brabevik.ireader.ModesScrollTest.controller;
import static com.brabevik.ireader.ModesScrollTest.idle;
import static com.brabevik.ireader.ModesScrollTest.page;
import static com.brabevik.ireader.ModesScrollTest.prefs;
import static com.brabevik.ireader.ModesScrollTest.site;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brabevik.imore.SActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Paged reading: read settings, paging direction, transitions, two-page cut, brightness, orientation, tint. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModesPagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Preparation is shared with ModesScrollTest, so both classes start from the same
        // preferences and flags.
        ModesScrollTest.prepare();
    }

    @After
    public void tearDown() {
        site.server.stop();
    }

    /**
     * The start index counts from 0, so read(name, 4, 2) opens on the page shown as "3 / 4".
     */
    MangaReader read(String name, int pages, int page) throws Exception {
        return ModesScrollTest.open(MangaReader.class, tmp, name, SampleSite.WEBSITE, pages, page);
    }

    /**
     * The open popup is dismissed first, so each call shows a freshly opened read-settings popup
     * and looks the control up in settingsView.
     */
    static View settings(MangaReader r, int id) {
        if (r.popupWindow != null) {
            r.popupWindow.dismiss(); // a tap outside the open popup closes it
        }
        r.findViewById(R.id.readSettindBtn).performClick();
        return r.settingsView.findViewById(id);
    }

    static void check(MangaReader r, int id) {
        ((RadioButton) settings(r, id)).setChecked(true);
        // Waits 100 ms after ticking the radio so the reader has applied the change before the
        // test checks it.
        idle(100);
    }

    static void rotate(int orientation, String qualifier) {
        // The qualifiers are set first so resources follow the new orientation. The shared
        // controller then passes the changed configuration to the same reader, which the test goes
        // on using.
        RuntimeEnvironment.setQualifiers(qualifier);
        Configuration config = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        config.orientation = orientation;
        controller.configurationChange(config);
    }

    @Test
    public void readSettingsSwitchToScrollAndBackKeepingThePage() throws Exception {
        MangaReader r = read("Mode Switch", 4, 2);
        RadioGroup modes = (RadioGroup) settings(r, R.id.scrollModeRG);
        ((RadioButton) modes.getChildAt(0)).setChecked(true);
        SampleSite.waitFor(() -> r.recyclerView != null && r.recyclerView.getChildCount() > 0);
        // Scroll mode takes over the page that was shown as its list position and saves
        // scroll_mode. Switching back to the pager restores index 2.
        assertEquals(2, r.listPosition);
        assertTrue(prefs.getBoolean("scroll_mode", false));
        ((RadioButton) modes.getChildAt(1)).setChecked(true);
        SampleSite.waitFor(() -> r.pageItem != null && r.verticalPager != null);
        assertEquals(2, r.pagerAdapter.getCurrentItem());
        assertEquals("3 / 4", page(r));
        assertFalse(prefs.getBoolean("scroll_mode", true));
    }

    @Test
    public void saveToAlbumAfterARightToLeftPagerSavesThePageTheListShows() throws Exception {
        MangaReader r = read("Mode Save", 4, 1);
        check(r, R.id.p2);
        ((RadioButton) ((RadioGroup) settings(r, R.id.scrollModeRG)).getChildAt(0)).setChecked(true);
        // After right-to-left paging, the scroll list shows page 2, and the saved file uses
        // reading-order index 1 rather than the mirrored pager index.
        SampleSite.waitFor(() -> r.scrollMode && ModesScrollTest.holder(r, 1) != null
                && ModesScrollTest.holder(r, 1).placeholderView.getVisibility() == View.GONE);
        assertEquals("2 / 4", page(r));
        r.onOptionsItemSelected(new RoboMenuItem(r).setTitle(R.string.save_to_album));
        assertTrue(new File(FileUtil.getAlbumDir(r), "Mode Save_" + FileUtil.getImageName("Chapter 1", "1")).exists());
    }

    @Test
    public void landscapeReadsAsScrollListAndPortraitPagesAgain() throws Exception {
        MangaReader r = read("Mode Rotate", 4, 1);
        // Landscape turns the reader into the scroll list on the same page, and portrait brings
        // the pager back at item 1.
        rotate(Configuration.ORIENTATION_LANDSCAPE, "+land");
        SampleSite.waitFor(() -> r.recyclerView != null && r.recyclerView.getChildCount() > 0);
        assertEquals("2 / 4", page(r));
        rotate(Configuration.ORIENTATION_PORTRAIT, "+port");
        SampleSite.waitFor(() -> r.pagerAdapter != null && r.pageItem != null);
        assertEquals(1, r.pagerAdapter.getCurrentItem());
        assertFalse(r.scrollMode);
    }

    @Test
    public void pagingDirectionIsSavedAndRightToLeftMirrorsTheIndex() throws Exception {
        MangaReader r = read("Mode Direction", 4, 1);
        // Right-to-left mirrors the pager index: index 1 of 4 becomes 4 - 1 - 1 = 2.
        check(r, R.id.p2);
        assertTrue(MangaReader.rightToLeft && prefs.getBoolean("is_to_left", false));
        assertEquals(2, r.pagerAdapter.getCurrentItem()); // page 2 of 4 is view 2 from the left
        assertEquals("2 / 4", page(r));
        // Volume down moves forward in reading order, from "2 / 4" to "3 / 4".
        r.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        idle(100);
        assertEquals("3 / 4", page(r));
        // Crop is started only after external storage is reported as mounted.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        r.startCrop(); // crop opens the page shown: reading-order page 3
        assertTrue(shadowOf(r).getNextStartedActivity().getStringExtra("imagePath")
                .endsWith(FileUtil.getImageName(r.chapterName, "2")));
        // Vertical paging turns right-to-left off, so page 3 keeps item 2 without mirroring. The
        // vertical_slid menu item switches to horizontal paging, saves it and renames itself
        // horizontal_slid.
        check(r, R.id.p3);
        assertTrue(GestureImageView.verticalPaging && !MangaReader.rightToLeft && !prefs.getBoolean("page_horizontal", true));
        assertEquals(2, r.pagerAdapter.getCurrentItem());
        RoboMenuItem item = new RoboMenuItem(r);
        r.onOptionsItemSelected(item.setTitle(R.string.vertical_slid));
        assertTrue(!GestureImageView.verticalPaging && r.verticalPager.isHorizontal());
        assertTrue(prefs.getBoolean("page_horizontal", false));
        assertEquals(r.getString(R.string.horizontal_slid), item.getTitle());
    }

    @Test
    public void transitionsComeFromRadiosOrDialogAndOutlinesFade() throws Exception {
        MangaReader r = read("Mode Anim", 4, 1);
        // The second radio saves animation type 1.
        check(r, R.id.rad2);
        assertEquals(1, prefs.getInt("page_anim_type", 0));
        VerticalManhuaPager pager = r.verticalPager;
        // A fake drag of 100 px to the left brings in the page tagged "page2", whose
        // OutlineContainer parent keeps full outline alpha during the drag.
        pager.beginFakeDrag();
        pager.fakeDragBy(-100);
        OutlineContainer next = (OutlineContainer) pager.findViewWithTag("page2").getParent();
        assertTrue(next.getScaleX() < 1f); // Accordion folds the page coming in
        assertEquals(1f, next.alpha, 0f);
        pager.endFakeDrag();
        for (int t = 0; t < 50; t++) { // the pager settles as it is drawn
            pager.computeScroll();
            idle(20);
        }
        // Once the pager has settled, the outline has faded to 0.
        assertEquals(0f, next.alpha, 0f);
        r.onOptionsItemSelected(new RoboMenuItem(r).setTitle(R.string.page_anim));
        // Picking item 2 in the page_anim dialog saves type 2. With vertical paging on, the
        // incoming page then rotates around the X axis.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        assertEquals(2, prefs.getInt("page_anim_type", 0));
        idle(100);
        check(r, R.id.p3);
        pager.beginFakeDrag();
        pager.fakeDragBy(-100);
        // the cube turns up and down when paging vertically
        assertTrue(((View) pager.findViewWithTag("page2").getParent()).getRotationX() != 0f);
        pager.endFakeDrag();
    }

    @Test
    public void forcedCutShowsHalvesAndTheActionsKeepThePage() throws Exception {
        prefs.edit().putString("pageCutType", "force").commit();
        MangaReader r = read("Mode Cut", 3, 1);
        // A forced cut doubles 3 pages to 6. Start page 1 maps to half index 2, and the half shown
        // is 150 px wide.
        assertEquals(6, r.getPageCount());
        assertEquals(2, r.pagerAdapter.getCurrentItem());
        SampleSite.waitFor(() -> r.pageItem.imageView.getDrawable() != null);
        assertEquals(150, r.pageItem.imageView.getDrawable().getIntrinsicWidth());
        // Turning the cut off keeps the same image as "2 / 3". Turning it on again returns to item
        // 2, shown as "3 / 6".
        r.onOptionsItemSelected(new RoboMenuItem(r).setTitle(R.string.no_cut_two_page));
        idle(100);
        assertEquals("2 / 3", page(r));
        r.onOptionsItemSelected(new RoboMenuItem(r).setTitle(R.string.two_page_cut));
        idle(100);
        assertEquals(2, r.pagerAdapter.getCurrentItem());
        assertEquals("3 / 6", page(r));
    }

    @Test
    public void rightToLeftCutPagesKeepTheImageInTheHistory() throws Exception {
        prefs.edit().putString("pageCutType", "force").putBoolean("is_to_left", true).commit();
        read("Mode Cut History", 3, 1);
        // Pausing and stopping saves the reading history. Its page id must be the image index, 1,
        // and not the mirrored index of a half.
        controller.pause().stop();
        assertEquals(1, com.brabevik.imanga.ManhuaDetailAC.readingHistory.getPageId());
    }

    @Test
    public void autoCutSplitsAChapterWhoseSavedPagesAreWide() throws Exception {
        // Wide 400 by 300 pages are stored beforehand for "samplecn". With no forced cut set, the
        // reader turns twoPageMode on by itself and shows 6 halves.
        for (int p = 0; p < 3; p++) {
            SampleSite.writePage(new File(FileUtil.getImagePath("samplecn", "Mode Auto", FileUtil.getImageName(
                    "Chapter 1", "" + p), RuntimeEnvironment.getApplication())), p, 1, 400, 300);
        }
        MangaReader r = ModesScrollTest.open(MangaReader.class, tmp, "Mode Auto", "samplecn", 3, 0);
        assertTrue(MangaReader.twoPageMode);
        assertEquals(6, r.getPageCount());
    }

    @Test
    public void readSettingChecksApplyAtOnceAndAreSaved() throws Exception {
        MangaReader r = read("Mode Checks", 3, 0);
        // Each check text takes effect at once: the volume key is no longer consumed, the info
        // layout is hidden, double-tap zoom is off in both image views, the background turns
        // black, and each preference is saved.
        settings(r, R.id.volKeyCheckTV).performClick();
        r.settingsView.findViewById(R.id.infoCheckTV).performClick();
        r.settingsView.findViewById(R.id.tapzoomCheckTV).performClick();
        r.settingsView.findViewById(R.id.bgCheckTV).performClick();
        assertFalse(r.volumeKeyOn || prefs.getBoolean("volumnKeyOn", true));
        assertFalse(r.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(0, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(View.GONE, r.infoLayout.getVisibility());
        assertFalse(prefs.getBoolean("showInfoInReader", true));
        assertFalse(GestureImageView.doubleTapZoom || uk.co.senab.photoview.PhotoViewSwitches.doubleTapZoom || prefs.getBoolean("doubleTapZomm", true));
        assertTrue(MangaReader.blackBackground && prefs.getBoolean("blackBackground", false));
        assertEquals(Color.BLACK, ((ColorDrawable) r.readerLayout.getBackground()).getColor());
    }

    @Test
    public void brightnessPopupSetsTheWindowOrTheNightDimming() throws Exception {
        MangaReader r = read("Mode Bright", 2, 0);
        r.findViewById(R.id.brightnessAdjustBtn).performClick();
        View popup = r.popupWindow.getContentView();
        SeekBar bar = popup.findViewById(R.id.iBrightnessSeekBar);
        // Progress 30 sets window brightness to 0.3.
        bar.setProgress(30);
        assertEquals(0.3f, r.getWindow().getAttributes().screenBrightness, 0.001f);
        // In night-dimming mode the bar saves 70 as alpha 0.7 and leaves the window at 0.3.
        popup.findViewById(R.id.iBrightnessModeLL).performClick();
        bar.setProgress(70);
        assertTrue(prefs.getBoolean("night_mode_enabled", false));
        assertEquals(0.7f, prefs.getFloat("night_mode_alpha", 0), 0.001f);
        assertEquals(0.3f, r.getWindow().getAttributes().screenBrightness, 0.001f);
        // Using the system brightness sets the window value to -1, which means no override.
        popup.findViewById(R.id.useSystemBrightLL).performClick();
        assertTrue(prefs.getBoolean("useBrightnessSystem", false));
        assertEquals(-1f, r.getWindow().getAttributes().screenBrightness, 0f);
        // A new reader reads the saved night and system settings, and its bar shows 70 again.
        MangaReader next = Robolectric.buildActivity(MangaReader.class, r.getIntent()).setup().get();
        assertTrue(next.nightMode && next.useSystemBrightness);
        next.findViewById(R.id.brightnessAdjustBtn).performClick();
        assertEquals(70, ((SeekBar) next.popupWindow.getContentView().findViewById(R.id.iBrightnessSeekBar)).getProgress());
    }

    @Test
    public void orientationDialogLocksAndSaves() throws Exception {
        MangaReader r = read("Mode Orientation", 2, 0);
        r.findViewById(R.id.lockOrientationBtn).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        idle(60);
        // Choosing row 1 of the orientation dialog locks landscape, saves 1 and closes the dialog.
        dialog.getRecyclerView().getChildAt(1).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, r.getRequestedOrientation());
        assertEquals(1, prefs.getInt("readOritationType", 0));
        assertFalse(dialog.isShowing());
    }

    static void chooseTint(int index) {
        // The swatches sit in the first child of the dialog's view, and index 0 is white.
        ViewGroup swatches = (ViewGroup) shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getView();
        ((ViewGroup) swatches.getChildAt(0)).getChildAt(index).performClick();
    }

    @Test
    public void tintFromTheReadSettingsTintsThePageAndWhiteClearsIt() throws Exception {
        MangaReader r = read("Mode Tint", 3, 0);
        settings(r, R.id.tintTV).performClick();
        // A colour tint is saved and applied to the page as a colour filter. Choosing white saves
        // 0 and removes the filter.
        chooseTint(1);
        assertTrue(MangaReader.imageTintColor != 0 && MangaReader.imageTintColor != Color.WHITE);
        assertEquals(MangaReader.imageTintColor, prefs.getInt("imageTintColor", 0));
        assertTrue(r.pageItem.imageView.getColorFilter() != null);
        r.showTintColorChooser();
        chooseTint(0);
        assertEquals(0, prefs.getInt("imageTintColor", -1));
        assertNull(r.pageItem.imageView.getColorFilter());
    }

    @Test
    public void aChangeOnTheSettingsScreenShowsInTheNextReader() throws Exception {
        MangaReader r = read("Mode Settings", 2, 0);
        r.onOptionsItemSelected(new RoboMenuItem(r).setTitle(R.string.isetting));
        // The settings screen is built from the intent the reader started. Clicking the
        // scroll_mode preference changes the saved setting.
        PreferenceActivity screen = Robolectric.buildActivity(SActivity.class,
                shadowOf(r).getNextStartedActivity()).setup().get();
        idle(20);
        ListView list = screen.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("scroll_mode".equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        site.server.stop();
        MangaReader next = read("Mode Settings 2", 2, 0);
        // The next reader is a new activity and starts in scroll mode from that preference.
        assertTrue(next.scrollMode);
    }
}
