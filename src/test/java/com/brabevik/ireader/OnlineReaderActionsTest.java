/*
 * Robolectric tests of the reader's actions: bookmarking, cropping to the album, reporting, saving
 * to the album and sharing, plus the chapter-load failure toast and the first-run guide. Each test
 * makes a sample manga with site(name) and opens the reader with read(1, page); the assertions
 * show this lands in "Chapter 2". Actions are invoked through onOptionsItemSelected, often with
 * the item found by item(r, stringId). Results are read through Robolectric shadows: the next
 * started activity, the latest toast or dialog, and broadcast intents. They are also checked
 * against saved files and the stored reading history.
 */
package com.brabevik.ireader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brabevik.data.ReadingHistory;
import com.brabevik.data.ReadingHistoryStore;
import com.brabevik.imanga.EntranceAC;
import com.brabevik.imanga.ManhuaBMark;
import com.brabevik.imanga.ManhuaDetailAC;
import com.brabevik.storage.FileUtil;
import com.comikin.reader.R;
import com.comikin.reader.SampleSite;
import com.github.amlcurran.showcaseview.ShowcaseView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * site(), read(), item(), pageFile() and idle() come from OnlineReaderBase, as do the name and
 * site fields used below.
 */
public class OnlineReaderActionsTest extends OnlineReaderBase {

    @Test
    public void theBookmarkActionAddsAndRemovesABookmarkThatManhuaBMarkShows() throws Exception {
        site("Bookmarks");
        MangaReader r = read(1, 0);
        r.goToPage(1);
        // The bookmark action is the first item of the options menu.
        MenuItem bookmark = shadowOf(r).getOptionsMenu().getItem(0);
        r.onOptionsItemSelected(bookmark);
        // The filled icon has no alpha of its own: IconDrawable reports it as its opacity.
        assertEquals(255, bookmark.getIcon().getOpacity());
        // History is looked up by manga name and website. pageId and chapterPos are 0-based, and
        // ManhuaBMark shows them as "Chapter 2, page 2".
        ReadingHistory history = ReadingHistoryStore.find(name, SampleSite.WEBSITE);
        ReadingHistory.Bookmark mark = history.getBookmarks().get(0);
        assertEquals("Chapter 2", mark.chapterName);
        assertEquals(1, mark.pageId);
        assertEquals(1, mark.chapterPos);
        ManhuaBMark marks = Robolectric.buildActivity(ManhuaBMark.class, new Intent(r, ManhuaBMark.class)
                .putExtra("websites", SampleSite.WEBSITE).putExtra("name", name)).setup().get();
        assertEquals("Chapter 2, page 2", ((ListView) marks.findViewById(R.id.imangaListView)).getAdapter().getItem(0));
        r.goToPage(0);
        // On a page without a bookmark, the icon reports opacity 200. Going back to page 1
        // restores 255.
        assertEquals(200, bookmark.getIcon().getOpacity());
        r.goToPage(1);
        assertEquals(255, bookmark.getIcon().getOpacity());
        r.onOptionsItemSelected(bookmark);
        // The history object fetched earlier is now empty, so removal edits the same bookmark
        // list.
        assertTrue(history.getBookmarks().isEmpty());
        assertEquals(200, bookmark.getIcon().getOpacity());
    }

    @Test
    public void theCropButtonAndActionOpenCroperAcWhichSavesTheFramedPartToTheAlbum() throws Exception {
        site("Crop");
        // Cropping needs mounted storage; withoutStorageCropOnlyToastsInsertSd covers the other
        // case.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MangaReader r = read(1, 1);
        r.findViewById(R.id.cropBtn).performClick();
        Intent crop = shadowOf(r).getNextStartedActivity();
        r.onOptionsItemSelected(item(r, R.string.crop));
        // The button and the menu action must start the same intent. The intents are compared
        // through toUri(0) because Intent has no equals of its own.
        assertEquals(crop.toUri(0), shadowOf(r).getNextStartedActivity().toUri(0));
        assertEquals(CroperAc.class.getName(), crop.getComponent().getClassName());
        assertEquals(pageFile(r, "Chapter 2", 1).getPath(), crop.getStringExtra("imagePath"));
        assertEquals(1, crop.getIntExtra("pageId", -1));
        assertEquals("Chapter 2", crop.getStringExtra("volName"));
        // The default passed here is true, so false proves that the extra was set to false.
        assertFalse(crop.getBooleanExtra("isTwoPageVol", true));
        CroperAc croper = Robolectric.buildActivity(CroperAc.class, crop).setup().get();
        // The 300 x 450 page is fitted to the view, the frame on its middle 80%: drag its bottom-right corner.
        View frame = croper.findViewById(R.id.cropFrame);
        // The frame covers the middle 80% of the page, so its corner lies 120 and 180 image pixels
        // from the centre (0.4 × 300, 0.4 × 450), scaled by the fit factor.
        float scale = Math.min(frame.getWidth() / 300f, frame.getHeight() / 450f);
        float x = frame.getWidth() / 2f + 120 * scale;
        float y = frame.getHeight() / 2f + 180 * scale;
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x - 30, y - 30, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x - 30, y - 30, 0));
        int width = croper.cropView.getCropRect().width();
        // Dragging the corner 30 px inward leaves the crop narrower than 240 px, which is 80% of
        // the 300 px page.
        assertTrue(width < 240);
        croper.findViewById(R.id.cropDoneBtn).performClick();
        assertTrue(croper.isFinishing());
        File saved = new File(FileUtil.getAlbumDir(r), "crop_Chapter 2_1.jpg");
        // The saved file, named crop_<chapter>_<page>.jpg, must be exactly as wide as the crop
        // rectangle.
        assertEquals(width, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        assertEquals(r.getString(R.string.pages_crop_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void croperAcOnAPageNotDownloadedSaysSoAndCloses() throws Exception {
        site("CropMissing");
        // The intent is built directly, with no reader, for page 0 that was never downloaded.
        // CroperAc must finish during setup and toast image_not_dl.
        Intent crop = new Intent(RuntimeEnvironment.getApplication(), CroperAc.class).putExtra("volName", "Chapter 2")
                .putExtra("imagePath", pageFile(RuntimeEnvironment.getApplication(), "Chapter 2", 0).getPath());
        assertTrue(Robolectric.buildActivity(CroperAc.class, crop).setup().get().isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.image_not_dl), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutStorageCropOnlyToastsInsertSd() throws Exception {
        site("NoSd");
        // With storage removed, the crop button toasts and starts nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        MangaReader r = read(1, 0);
        r.findViewById(R.id.cropBtn).performClick();
        assertEquals(r.getString(R.string.insert_sd_note), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(r).getNextStartedActivity());
    }

    @Test
    public void confirmingTheReportSendsOneNamingMangaSiteChapterAndPage() throws Exception {
        site("Report");
        MangaReader r = read(1, 0);
        r.goToPage(2);
        r.onOptionsItemSelected(item(r, R.string.report));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the dialog starts a chooser that wraps the mail intent in EXTRA_INTENT.
        Intent mail = shadowOf(r).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The subject joins manga name, site, chapter and the 1-based page (page index 2 gives 3).
        assertEquals("Report: Report / sample / Chapter 2 / 3", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void saveToAlbumCopiesThePageAndScansItOrSaysItIsNotDownloaded() throws Exception {
        site("Album");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MangaReader r = read(1, 0);
        // Pages 1 and 2 must be downloaded before they are saved.
        SampleSite.waitFor(() -> pageFile(r, "Chapter 2", 1).exists() && pageFile(r, "Chapter 2", 2).exists());
        r.goToPage(1);
        r.onOptionsItemSelected(item(r, R.string.save_to_album));
        assertEquals(r.getString(R.string.save_to_album_toast), ShadowToast.getTextOfLatestToast());
        File saved = new File(FileUtil.getAlbumDir(r), "Album_Chapter 2_1.jpg");
        // The album file <manga>_<chapter>_<page>.jpg has the cached page's length, so the file is
        // copied.
        assertEquals(pageFile(r, "Chapter 2", 1).length(), saved.length());
        List<Intent> broadcasts = shadowOf(r.getApplication()).getBroadcastIntents();
        // The newest broadcast asks the media scanner to scan the saved file.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        // The page is deleted from both the site and the local cache, so it can be neither read
        // nor fetched again.
        assertTrue(new File(site.root, "ch2/2.png").delete() && pageFile(r, "Chapter 2", 2).delete());
        r.goToPage(2);
        r.onOptionsItemSelected(item(r, R.string.save_to_album));
        assertEquals(r.getString(R.string.image_not_dl), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOffersThePageFileAndTheShareText() throws Exception {
        site("Share");
        MangaReader r = read(1, 0);
        r.goToPage(2);
        r.onOptionsItemSelected(item(r, R.string.share));
        // The share intent is wrapped in a chooser and carries the page file as a file URI stream.
        Intent chooser = shadowOf(r).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(pageFile(r, "Chapter 2", 2)), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // A file:// URI may leave an app only while it targets an SDK below N (FileUriExposedException).
        assertTrue(r.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.N);
        assertEquals(r.getString(R.string.share_from_app, r.getString(R.string.app_name)),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aChapterThatFailsToLoadSaysSoOnce() throws Exception {
        site("Chapter Fails");
        MangaReader r = read(1, 0);
        // Deleting ch1/pages.json from the site makes the load started by the next-chapter button
        // fail.
        assertTrue(new File(site.root, "ch1/pages.json").delete());
        r.findViewById(R.id.nextChBtn).performClick();
        SampleSite.waitFor(() -> ShadowToast.shownToastCount() > 0);
        // Five more seconds of looper time allow any repeated attempts, yet only one toast may
        // appear.
        idle(5000);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(r.getString(R.string.reader_chapter_load_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theReaderGuideShowsOnceOnPhonesAndIsRemembered() throws Exception {
        site("Guide");
        // Resets the static guide flags, so the guide counts as unseen.
        EntranceAC.readerGuideShown = EntranceAC.readerGuideSaved = false;
        MangaReader r = read(1, 0);
        // The guide follows window focus after a delay, which idle(1600) lets pass. The test then
        // checks that G_READER is stored.
        r.onWindowFocusChanged(true);
        idle(1600);
        assertTrue(showsGuide(r.getWindow().getDecorView()));
        assertTrue(EntranceAC.isGuideShown(r, "G_READER"));
        // A second reader with the flag remembered must show no ShowcaseView.
        MangaReader again = read(1, 0);
        again.onWindowFocusChanged(true);
        idle(1600);
        assertFalse(showsGuide(again.getWindow().getDecorView()));
    }

    /**
     * Depth-first search of the view tree for a ShowcaseView. The loop tests instanceof on each
     * pass, so a view that is not a group ends at once.
     */
    static boolean showsGuide(View v) {
        if (v instanceof ShowcaseView) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (showsGuide(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
