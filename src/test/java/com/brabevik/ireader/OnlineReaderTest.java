/*
 * Runs the online reader end to end against a local sample site. The tests cover page lists from
 * the cache and the network, page downloads and their headers, failure and retry, the mobile-data
 * and low-disk guards, and page and chapter turns by taps, keys, buttons, the seek bar, popups and
 * swipes. They also cover the toolbars, the status line, saving history and the new-chapter flag.
 * Most tests open chapter index 1 ("Chapter 2"), the middle of three, so both neighbours exist.
 * Page labels are 1-based, so page id 1 shows as "2 / 3".
 */
package com.brabevik.ireader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brabevik.data.Favorite;
import com.brabevik.data.FavoriteStore;
import com.brabevik.imanga.ManhuaDetailAC;
import com.brabevik.imanga.SharedApplication;
import com.brabevik.storage.FileUtil;
import com.brabevik.util.DiskUtil;
import com.comikin.reader.R;
import com.comikin.reader.SampleSite;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class OnlineReaderTest extends OnlineReaderBase {

    @Test
    public void cachedPageListShowsAtOnceAndTheSiteListRefreshesItKeepingThePage() throws Exception {
        site("Cached");
        String url = ManhuaDetailAC.chapters.getUrl(1);
        JSONArray two = new JSONArray(FileUtil.readFile(new File(site.root, "ch2/pages.json")));
        // With the third entry dropped, the cached list has 2 pages, which tells it apart from the
        // site's 3.
        two.remove(2);
        FileUtil.writeCachedJson(RuntimeEnvironment.getApplication(), url, two.toString());
        // Only create runs here, so the count of 2 shows the cached list was loaded before any
        // network answer.
        ActivityController<MangaReader> reader = Robolectric.buildActivity(MangaReader.class, intent(1, 1)).create();
        MangaReader r = reader.get();
        assertEquals(2, r.getPageCount());
        reader.start().resume().visible();
        // After resume, the site's list of 3 replaces the cached one, and "2 / 3" shows the reader
        // stayed on page id 1.
        SampleSite.waitFor(() -> r.getPageCount() == 3 && text(r, R.id.pageTV).equals("2 / 3"));
        // The cache now holds the site's list, overwriting the 2-page one.
        assertEquals(FileUtil.readFile(new File(site.root, "ch2/pages.json")), FileUtil.readCachedJson(r, url));
    }

    @Test
    public void siteFailingWithNothingCachedEndsInAFailureMessage() throws Exception {
        site("Failing");
        // gone.json has no file under the site root and nothing is cached for it, so the only
        // source fails.
        MangaReader r = open(intent(1, 0).putExtra("chJsonUrl", site.server.url("gone.json")));
        SampleSite.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(r.getString(R.string.reader_chapter_load_failed), ShadowToast.getTextOfLatestToast());
        // The loading bar is released, leaving the field null, once the failure is shown.
        assertNull(r.loadingBar);
    }

    @Test
    public void theSiteFailingWhileCachedPagesShowGivesNoFailureMessage() throws Exception {
        site("FailingCached");
        String url = site.server.url("gone.json");
        // Caches Chapter 2's real list under the failing URL, so pages can show while the fetch
        // fails.
        FileUtil.writeCachedJson(RuntimeEnvironment.getApplication(), url,
                FileUtil.readFile(new File(site.root, "ch2/pages.json")));
        MangaReader r = open(intent(1, 0).putExtra("chJsonUrl", url));
        shown(r, 1);
        // Gives the failing fetch time to finish, so the missing toast is not just a matter of
        // timing.
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(3, r.getPageCount());
    }

    @Test
    public void pagesDownloadIntoTheCacheAndShowInThePager() throws Exception {
        site("Pages");
        MangaReader r = open(intent(1, 0));
        SampleSite.waitFor(() -> r.pageItem != null);
        // The page view is wrapped in an OutlineContainer.
        assertTrue(r.pageItem.getParent() instanceof OutlineContainer);
        shown(r, 1);
        // Waits for the last page's cache file and for the progress bar to be gone, so all three
        // downloads have landed.
        SampleSite.waitFor(() -> pageFile(r, "Chapter 2", 2).exists() && r.pageProgressBar.getVisibility() == View.GONE);
        settle();
        assertTrue(pageFile(r, "Chapter 2", 0).exists() && pageFile(r, "Chapter 2", 1).exists());
        r.findViewById(R.id.reloadBtn).performClick(); // a page being downloaded shows its progress until its image lands
        assertEquals(View.VISIBLE, r.pageItem.progressView.getVisibility());
        SampleSite.waitFor(() -> r.pageItem.progressView == null);
        settle();
        assertEquals(View.INVISIBLE, r.pageItem.errorView.getVisibility());
        assertTrue(pageFile(r, "Chapter 2", 0).exists());
    }

    @Test
    public void imagesAreRequestedWithTheRefererAndUserAgent() throws Exception {
        site("Headers");
        Map<String, Headers> requests = new HashMap<>();
        // Port 0 takes a free port. This separate server records the request headers by path,
        // which SiteServer does not expose.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", ex -> {
            requests.put(ex.getRequestURI().getPath(), ex.getRequestHeaders());
            // Serves the same files as the site by request path, so the images themselves are
            // unchanged.
            byte[] body = Files.readAllBytes(new File(site.root, ex.getRequestURI().getPath()).toPath());
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        images.start();
        JSONArray pages = new JSONArray();
        for (int i = 0; i < 3; i++) {
            // Every page points at the recording server and carries a referer.
            pages.put(new JSONObject().put("pId", i).put("referer", "http://ref.example/")
                    .put("pUrl", "http://127.0.0.1:" + images.getAddress().getPort() + "/ch2/" + i + ".png"));
        }
        // Overwrites Chapter 2's list before opening, so the reader fetches from the recording
        // server.
        SampleSite.write(new File(site.root, "ch2/pages.json"), pages.toString());
        MangaReader r = open(intent(1, 0));
        // Page 3 is off screen: only downloadPages fetches it, through ImageDownloader.
        SampleSite.waitFor(() -> pageFile(r, "Chapter 2", 2).exists());
        // Stops at once, with no grace period.
        images.stop(0);
        assertEquals("http://ref.example/", requests.get("/ch2/2.png").getFirst("Referer"));
        assertEquals(SharedApplication.getUserAgent(), requests.get("/ch2/2.png").getFirst("User-Agent"));
    }

    @Test
    public void aCachedPageShowsFromItsFile() throws Exception {
        site("FromFile");
        File cached = pageFile(RuntimeEnvironment.getApplication(), "Chapter 2", 0);
        // Writes a 200x100 image straight into the page cache. The site's own pages are 300x450,
        // so the asserted size proves the cached file was used.
        SampleSite.writePage(cached, 1, 1, 200, 100);
        MangaReader r = read(1, 0);
        assertEquals(200, r.pageItem.imageView.getDrawable().getIntrinsicWidth());
        assertEquals(100, r.pageItem.imageView.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void aFailedPageShowsItsFaceAndTappingRetryLoadsIt() throws Exception {
        site("Retry");
        File page = new File(site.root, "ch2/0.png");
        File away = new File(site.root, "away.png");
        // With the file moved away, the request for page 0 fails.
        assertTrue(page.renameTo(away));
        MangaReader r = open(intent(1, 0));
        SampleSite.waitFor(() -> r.pageItem != null && r.pageItem.errorView.getVisibility() == View.VISIBLE);
        assertEquals(r.getString(R.string.pages_load_failed), r.pageItem.errorText.getText().toString());
        assertNotNull(r.pageItem.errorView.getDrawable());
        // The file is put back before the tap, so the retry can succeed.
        assertTrue(away.renameTo(page));
        r.pageItem.errorText.performClick();
        shown(r, 1);
        assertEquals(View.INVISIBLE, r.pageItem.errorView.getVisibility());
    }

    @Test
    public void reloadFromTheMenuLoadsTheCurrentPageAgain() throws Exception {
        site("Reload");
        MangaReader r = read(1, 0);
        // The chapter's background download, and the page it shows again, land before the reload.
        SampleSite.waitFor(() -> r.loadedImages == 3 && r.pageItem.progressView == null);
        // The new page is 200 wide, unlike the 300-wide original, so only a fresh fetch can show
        // this width.
        SampleSite.writePage(new File(site.root, "ch2/0.png"), 2, 1, 200, 100);
        r.onOptionsItemSelected(item(r, R.string.reload_image));
        SampleSite.waitFor(() -> r.pageItem.imageView.getDrawable().getIntrinsicWidth() == 200);
    }

    @Test
    public void aPageTallerThan4096PixelsShows() throws Exception {
        site("Tall");
        // 300x5000 pixels, taller than 4096.
        SampleSite.writePage(new File(site.root, "ch2/0.png"), 4, 1, 300, 5000);
        MangaReader r = read(1, 0);
        assertEquals(View.INVISIBLE, r.pageItem.errorView.getVisibility());
        SampleSite.waitFor(() -> pageFile(r, "Chapter 2", 0).exists()); // saved after it is shown
        // decodeBounds reads only the size, which shows the saved file keeps the full 5000-pixel
        // height.
        assertEquals(5000, MangaReader.decodeBounds(pageFile(r, "Chapter 2", 0).getPath()).outHeight);
        // A second reader opens the same page, this time from the saved file.
        MangaReader again = read(1, 0);
        assertTrue(again.pageItem.imageView.getDrawable().getIntrinsicHeight() > 0);
    }

    @Test
    public void onMobileDataThePageAsksFirst() throws Exception {
        site("Mobile");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Overrides setUp's Wi-Fi with a connected mobile network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        MangaReader r = open(intent(1, 0));
        SampleSite.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(r.getString(R.string.pages_mobile_title), dialog.getTitleView().getText().toString());
        // Each page on screen asks.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            ((MaterialDialog) d).getActionButton(DialogAction.POSITIVE).performClick();
        }
        // Accepting stores allowReadInMobile, so later pages do not ask again.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(r).getBoolean("allowReadInMobile", false));
        shown(r, 1);
    }

    /**
     * Replaces DiskUtil.getAvailableMb so it reports 1 MB for any path.
     */
    @Implements(DiskUtil.class)
    public static class OnlineFullDisk {
        @Implementation
        public static long getAvailableMb(String path) {
            return 1;
        }
    }

    /**
     * instrumentedPackages makes Robolectric load com.brabevik.util through its own class loader,
     * so the shadow takes effect.
     */
    @Test
    @Config(shadows = OnlineFullDisk.class, instrumentedPackages = "com.brabevik.util")
    public void lowDiskSpaceStopsDownloadsWithItsToast() throws Exception {
        site("LowDisk");
        MangaReader r = read(1, 0);
        settle();
        assertEquals(r.getString(R.string.fail_disk_not_enough), ShadowToast.getTextOfLatestToast());
        // The static flag records the low space, and the last page is never downloaded.
        assertTrue(MangaReader.diskSpaceLow);
        assertFalse(pageFile(r, "Chapter 2", 2).exists());
    }

    @Test
    public void sideTapsAndVolumeKeysTurnPages() throws Exception {
        site("Taps");
        MangaReader r = read(1, 0);
        int width = r.getWindow().getDecorView().getWidth();
        // A tap 5 px inside the right edge moves forward, from page id 0 to 1.
        swipe(r, width - 5, width - 5, 200);
        assertEquals("2 / 3", text(r, R.id.pageTV));
        // Volume down moves forward to index 2; volume up goes back to 1, and the left tap then
        // goes back to 0.
        r.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(2, r.getCurrentIndex());
        r.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        swipe(r, 5, 5, 200);
        assertEquals("1 / 3", text(r, R.id.pageTV));
        // The seek bar's progress is the zero-based page index.
        assertEquals(0, ((SeekBar) r.findViewById(R.id.pSeekBar)).getProgress());
    }

    @Test
    public void pageButtonsAndTheSeekBarTurnPages() throws Exception {
        site("Buttons");
        MangaReader r = read(1, 0);
        // Next, next, previous gives 0 → 1 → 2 → 1.
        r.nextButton.performClick();
        r.nextButton.performClick();
        r.previousButton.performClick();
        idle(100);
        assertEquals("2 / 3", text(r, R.id.pageTV));
        SeekBar seekBar = r.findViewById(R.id.pSeekBar);
        assertEquals(1, seekBar.getProgress());
        // Calls the listener directly as a user change to index 2, without dragging the bar.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 2, true);
        idle(100);
        assertEquals(2, r.getCurrentIndex());
        assertEquals("3 / 3", text(r, R.id.pageTV));
    }

    @Test
    public void thumbnailsShowThePagesAndTappingOneGoesThere() throws Exception {
        site("Thumbs");
        MangaReader r = read(1, 0);
        // Waits for page 3 to be cached, so its thumbnail has a file to decode.
        SampleSite.waitFor(() -> pageFile(r, "Chapter 2", 2).exists());
        r.onOptionsItemSelected(item(r, R.string.thumbnails));
        assertTrue(r.popupWindow.isShowing());
        GridView grid = r.thumbnailGrid;
        // Waits for all three cells and for the third thumbnail to become a bitmap.
        SampleSite.waitFor(() -> grid.getChildCount() == 3 && ((ImageView) grid.getChildAt(2)
                .findViewById(R.id.thumbImageView)).getDrawable() instanceof BitmapDrawable);
        // Tapping the third cell closes the popup and jumps to that page.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        idle(100);
        assertFalse(r.popupWindow.isShowing());
        assertEquals("3 / 3", text(r, R.id.pageTV));
    }

    @Test
    public void chapterButtonsChangeChapterAndToastAtTheEnds() throws Exception {
        site("ChButtons");
        MangaReader r = read(1, 0);
        // The next-chapter button moves to the higher index, here 2 ("Chapter 1").
        r.findViewById(R.id.nextChBtn).performClick();
        shown(r, 2);
        assertEquals("Chapter 1", r.getSupportActionBar().getTitle());
        // At index 2 there is no further chapter, so only the first_ch toast appears.
        r.findViewById(R.id.nextChBtn).performClick();
        assertEquals(r.getString(R.string.first_ch), ShadowToast.getTextOfLatestToast());
        r.findViewById(R.id.preChBtn).performClick();
        shown(r, 1);
        r.findViewById(R.id.preChBtn).performClick();
        shown(r, 0);
        assertEquals("Chapter 3", r.chapterName);
        // At index 0 the previous button only toasts last_ch, and the index stays 0.
        r.findViewById(R.id.preChBtn).performClick();
        assertEquals(r.getString(R.string.last_ch), ShadowToast.getTextOfLatestToast());
        assertEquals(0, r.chapterIndex);
    }

    @Test
    public void theChapterListPopupOpensTheTappedChapter() throws Exception {
        site("ChList");
        MangaReader r = read(1, 2);
        // The chapter-list popup's content is a grid with one entry per chapter.
        r.onOptionsItemSelected(item(r, R.string.manga_mulu));
        GridView grid = (GridView) r.popupWindow.getContentView();
        assertEquals(3, grid.getAdapter().getCount());
        // Position 0 is the newest chapter, "Chapter 3", and it opens at its first page.
        grid.performItemClick(null, 0, 0);
        assertFalse(r.popupWindow.isShowing());
        shown(r, 0);
        assertEquals("Chapter 3", r.chapterName);
        assertEquals("1 / 3", text(r, R.id.pageTV));
    }

    @Test
    public void goingPastTheLastOrFirstPageOrFlingingThereOpensTheNextChapter() throws Exception {
        site("PastEnds");
        MangaReader r = read(1, 2);
        // On the last page, gestureRight is set.
        assertTrue(r.gestureRight);
        // Past the last page: the newer chapter (lower index), at its first page.
        swipe(r, 250, 50, 200);
        shown(r, 0);
        assertEquals("1 / 3", text(r, R.id.pageTV));
        assertTrue(r.gestureLeft);
        // Before the first page: the older chapter, at its last page.
        r.previousButton.performClick();
        shown(r, 1);
        assertEquals("3 / 3", text(r, R.id.pageTV));
        // From the first page, a left-to-right swipe goes to index 2 ("Chapter 1").
        r.goToPage(0);
        idle(100);
        swipe(r, 50, 250, 200);
        shown(r, 2);
        assertEquals("Chapter 1", r.chapterName);
    }

    @Test
    public void aRightToLeftFlingPastTheLastPageOpensOnlyTheNewerChapter() throws Exception {
        site("RtlFling");
        // commit() writes the setting synchronously, before the reader reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_to_left", true).commit();
        // Index 2 ("Chapter 1") at its last page, in right-to-left mode.
        MangaReader r = read(2, 2);
        assertTrue(r.gestureLeft); // the last page is the leftmost view
        swipe(r, 50, 250, 200);
        swipe(r, 50, 250, 200); // a second fling while the chapter loads changes nothing
        shown(r, 1);
        settle();
        // Both flings together moved only one step, to index 1, and never reached index 0.
        assertEquals("Chapter 2", r.chapterName);
    }

    @Test
    public void openedFromTheDownloadsItRebuildsTheChapterList() throws Exception {
        site("FromDownload");
        // The extras give a wrong chIndex and chCount, so the asserts show index 1 and count 3
        // come from the list rebuilt from the site.
        Intent intent = intent(1, 0).putExtra("fromDownload", true).putExtra("chIndex", 0).putExtra("chCount", 0);
        ManhuaDetailAC.chapters = null;
        MangaReader r = open(intent);
        SampleSite.waitFor(() -> ManhuaDetailAC.chapters != null && ManhuaDetailAC.chapters.size() == 3);
        assertEquals(1, r.chapterIndex);
        assertEquals(3, r.chapterCount);
        shown(r, 1);
        r.findViewById(R.id.nextChBtn).performClick();
        shown(r, 2);
    }

    @Test
    public void aMiddleTapHidesAndShowsTheToolbars() throws Exception {
        site("Toolbars");
        MangaReader r = read(1, 0);
        int width = r.getWindow().getDecorView().getWidth();
        // A tap in the middle of the screen toggles the toolbars.
        swipe(r, width / 2f, width / 2f, 200);
        // Hiding animates, so the test draws frames until the bottom bar ends invisible.
        drawUntil(r, () -> r.bottomToolBar.getVisibility() == View.INVISIBLE);
        assertFalse(r.getSupportActionBar().isShowing());
        assertEquals(View.INVISIBLE, r.pageText.getVisibility());
        swipe(r, width / 2f, width / 2f, 200);
        drawUntil(r, () -> r.nextButton.getVisibility() == View.VISIBLE);
        assertTrue(r.getSupportActionBar().isShowing());
        assertEquals(View.VISIBLE, r.bottomToolBar.getVisibility());
        assertEquals(View.VISIBLE, r.pageText.getVisibility());
    }

    @Test
    public void theStatusLineStaysCurrentAndTheBatteryArcFollowsTheBattery() throws Exception {
        site("Status");
        MangaReader r = read(1, 1);
        // The status line starts with the chapter name and the 1-based page "2/3".
        assertTrue(text(r, R.id.statusTV).startsWith("Chapter 2  2/3  "));
        // A null active network reads as offline; 31 s of looper time lets the status line refresh
        // to show it.
        shadowOf((ConnectivityManager) r.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        idle(31000);
        assertTrue(text(r, R.id.statusTV).contains(r.getString(R.string.offline)));
        // Level 21 on scale 50 is 42 percent, which the battery arc shows as progress 42.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 21)
                .putExtra(BatteryManager.EXTRA_SCALE, 50));
        idle(100);
        assertEquals(42, r.batteryProgress.getProgress());
    }

    @Test
    public void leavingSavesTheHistoryAndTheDetailScreenContinuesThere() throws Exception {
        site("History");
        ActivityController<MangaReader> reader = Robolectric.buildActivity(MangaReader.class, intent(1, 0)).setup();
        shown(reader.get(), 1);
        reader.get().goToPage(2);
        // Pause and stop come after the page change, so the saved history holds page 2.
        reader.pause().stop();
        // A fresh detail screen for the same manga, which reads the saved history.
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ManhuaDetailAC.class)
                .putExtra("mJLink", site.mangaUrl()).putExtra("name", name).putExtra("websites", SampleSite.WEBSITE);
        ManhuaDetailAC ac = Robolectric.buildActivity(ManhuaDetailAC.class, detail).setup().get();
        SampleSite.waitFor(() -> ManhuaDetailAC.chapters != null && ManhuaDetailAC.chapters.size() == 3);
        GridView grid = ac.findViewById(R.id.asset_grid);
        ((StickyGridHeadersBaseAdapterWrapper) grid.getAdapter()).getWrappedAdapter().getHeaderView(0, null, grid)
                .findViewById(R.id.continueBtn).performClick();
        // The continue button in the grid's first header starts the reader; the captured intent
        // carries the saved position.
        Intent next = shadowOf(ac).getNextStartedActivity();
        assertEquals("Chapter 2", next.getStringExtra("chName"));
        assertEquals(2, next.getIntExtra("pageId", -1));
        assertEquals(1, next.getIntExtra("chIndex", -1));
    }

    @Test
    public void openingAChapterClearsTheNewChapterFlagAsClearNewChapterFlagSays() throws Exception {
        site("NewFlag");
        // A favorite whose latest chapter is "Chapter 3".
        Favorite favorite = new Favorite(name, SampleSite.WEBSITE, null, site.mangaUrl(), null, "Chapter 3");
        FavoriteStore.add(favorite);
        favorite.setNewChapter(true);
        ManhuaDetailAC.favorite = favorite;
        // The latest chapter itself leaves the flag set; another chapter clears it.
        MangaReader r = read(0, 0);
        // Reading index 0, which is "Chapter 3" itself, leaves the flag set.
        assertTrue(favorite.hasNewChapter());
        r.findViewById(R.id.nextChBtn).performClick();
        shown(r, 1);
        assertFalse(favorite.hasNewChapter());
    }

    @Test
    public void thePagerKeepsPageItemAtItsPageAndAtLastPageOnTheLastView() throws Exception {
        site("PageItem");
        MangaReader r = read(1, 0);
        // pageItem is the same view object the pager holds for page 0.
        assertSame(r.findPageView(0), r.pageItem);
        assertFalse(r.verticalPager.pageState.atLastPage);
        r.goToPage(2);
        idle(100);
        assertSame(r.findPageView(2), r.pageItem);
        // atLastPage turns true only once the pager is on index 2, the last page.
        assertTrue(r.verticalPager.pageState.atLastPage);
    }
}
