/*
 * Exercises the manga detail screen under Robolectric against a local sample site of three
 * chapters. The static helpers read the screen the way a user sees it: buttons and shown walk the
 * grid's cells for chapter buttons, tap and tapContinue send item clicks and real touch events,
 * and menuItem and find reach options-menu items by title. Tests first seed ReadingHistoryStore,
 * FavoriteStore, the JSON cache and preferences. They then open the screen and check the intents
 * it starts, the grid contents and the toasts. Network answers arrive asynchronously, so checks
 * that depend on them go through SampleSite.waitFor.
 */
package com.brabevik.imanga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.brabevik.data.Favorite;
import com.brabevik.data.FavoriteStore;
import com.brabevik.data.ReadingHistory;
import com.brabevik.data.ReadingHistoryStore;
import com.brabevik.ireader.MangaReader;
import com.brabevik.storage.FileUtil;
import com.comikin.reader.R;
import com.comikin.reader.SampleSite;
import com.github.amlcurran.showcaseview.ShowcaseView;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    SampleSite site;

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        SampleSite.useWifi();
        // Each test gets a fresh site in a new temporary folder; tearDown stops its server.
        site = new SampleSite(tmp.newFolder("site"), "Sample Manga", 3, 2);
    }

    @After
    public void tearDown() {
        site.server.stop();
    }

    Intent detailIntent() {
        return intent(site, site.mangaName);
    }

    static Intent intent(SampleSite site, String name) {
        // The cover points at the site's first page image, which the header's cover view is
        // expected to load.
        return new Intent(RuntimeEnvironment.getApplication(), ManhuaDetailAC.class)
                .putExtra("mJLink", site.mangaUrl()).putExtra("name", name)
                .putExtra("cover", site.server.url("ch1/0.png")).putExtra("websites", SampleSite.WEBSITE);
    }

    /** Opens the screen and waits until the grid shows chapters. */
    static ManhuaDetailAC open(Intent intent) throws Exception {
        ManhuaDetailAC ac = Robolectric.buildActivity(ManhuaDetailAC.class, intent).setup().get();
        // Returns only once at least one chapter button is in the grid, so callers can tap
        // straight away.
        SampleSite.waitFor(() -> shown(ac).size() > 0);
        return ac;
    }

    /** The chapter buttons the grid shows, in order. */
    static List<BootstrapButton> buttons(ManhuaDetailAC ac) {
        List<BootstrapButton> buttons = new ArrayList<>();
        GridView grid = ac.findViewById(R.id.asset_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each grid cell is a ViewGroup whose first child is the chapter button; cells whose
            // first child is something else, such as the header cell, are skipped.
            View b = ((ViewGroup) grid.getChildAt(i)).getChildAt(0);
            if (b instanceof BootstrapButton) {
                buttons.add((BootstrapButton) b);
            }
        }
        return buttons;
    }

    static List<String> shown(ManhuaDetailAC ac) {
        List<String> names = new ArrayList<>();
        for (BootstrapButton b : buttons(ac)) {
            names.add(b.getText().toString());
        }
        return names;
    }

    static BootstrapButton button(ManhuaDetailAC ac, String name) {
        // indexOf gives the first chapter with that text, or -1 when the grid does not show it,
        // which returns null.
        int i = shown(ac).indexOf(name);
        return i < 0 ? null : buttons(ac).get(i);
    }

    /** The colour type of the chapter's button, or null while the grid does not show it. */
    static String type(ManhuaDetailAC ac, String name) {
        // Map.get also gives null for a background colour outside these six.
        return button(ac, name) == null ? null : Map.of(0xFFD9534F, "danger", 0xFF2ECC71, "emerald", 0xFF428BCA, "primary",
                0xFFFFF5EE, "seashell", 0xFF5BC0DE, "info", 0xFFD7BDE2, "purple")
                .get(((ColorDrawable) button(ac, name).getBackground()).getColor());
    }

    /** Taps a chapter of the grid as a user would. */
    static void tap(ManhuaDetailAC ac, String name) {
        GridView grid = ac.findViewById(R.id.asset_grid);
        // The button's parent is the grid cell; getPositionForView turns it into the adapter
        // position the click listener receives.
        View cell = (View) button(ac, name).getParent();
        grid.performItemClick(cell, grid.getPositionForView(cell), 0);
    }

    /** The item of the screen's real options menu (submenus included) with this title. */
    static MenuItem menuItem(ManhuaDetailAC ac, int title) throws Exception {
        // Goes through waitFor with a condition that is already true before the menu is read, so
        // work queued by setup gets a chance to run.
        SampleSite.waitFor(() -> true);
        return find(shadowOf(ac).getOptionsMenu(), ac.getString(title));
    }

    static MenuItem find(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Depth first: a match inside an item's submenu is returned before the item's own
            // title is compared.
            MenuItem found = item.hasSubMenu() ? find(item.getSubMenu(), title) : null;
            if (found != null || item.getTitle().equals(title)) {
                return found != null ? found : item;
            }
        }
        return null;
    }

    static View header(ManhuaDetailAC ac) {
        GridView grid = ac.findViewById(R.id.asset_grid);
        // The header is held as the tag of the first cell's child, not as a child view of the
        // grid.
        return (View) ((ViewGroup) grid.getChildAt(0)).getChildAt(0).getTag();
    }

    /** A finger tap on the header's Continue button where the grid draws it, in a focused window as on a device. */
    static void tapContinue(ManhuaDetailAC ac) {
        GridView grid = ac.findViewById(R.id.asset_grid);
        ((ShadowViewRootImpl) Shadow.extract(grid.getViewRootImpl())).callWindowFocusChanged(true);
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        View v = header(ac).findViewById(R.id.continueBtn);
        int x = v.getWidth() / 2;
        // Starts at the button's centre, such as 50, 20 for a 100×40 button, and adds the first
        // cell's top, which is where the grid places the header.
        int y = v.getHeight() / 2 + grid.getChildAt(0).getTop();
        // Adds the left and top of the button and of each parent above it, turning the centre into
        // coordinates on the grid that the events below are sent to.
        for (; v != null; v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A view posts its click on ACTION_UP instead of running it during the event, so the main
        // looper is idled to deliver it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void opensFromIntentAndShowsTheSiteChapterList() throws Exception {
        // An older cached list is shown, then refreshed from the site and cached again.
        FileUtil.writeCachedJson(RuntimeEnvironment.getApplication(), site.mangaUrl(),
                "{\"chapters\":[{\"name\":\"Chapter 1\",\"url\":\"x\"}]}");
        // The extra has padding and doubled spaces, yet the header must read "Latest: Chapter 3",
        // so the value is trimmed and inner runs of spaces are collapsed.
        ManhuaDetailAC ac = open(detailIntent().putExtra("latest", "  Chapter   3 "));
        // The cache held only "Chapter 1"; reaching three chapters shows that the site's answer
        // replaced it.
        SampleSite.waitFor(() -> shown(ac).size() == 3);
        assertEquals(Arrays.asList("Chapter 3", "Chapter 2", "Chapter 1"), shown(ac));
        // The site's JSON, which names the author, has been written back to the cache.
        assertTrue(FileUtil.readCachedJson(ac, site.mangaUrl()).contains("A. Author"));
        assertEquals(View.GONE, ac.findViewById(R.id.detail_progress).getVisibility());
        assertTrue(ac.getSupportActionBar().getTitle().length() > 0);
        View header = header(ac);
        assertEquals("Sample Manga", text(header, R.id.nameTV));
        assertEquals("Author: A. Author", text(header, R.id.authorTV));
        assertEquals("Ongoing 2026-12-01", text(header, R.id.statusTV2));
        assertEquals("Latest: Chapter 3", text(header, R.id.latestTV));
        // With no history, Continue names Chapter 1, the oldest chapter and the last one in the
        // newest-first grid.
        assertEquals("Continue Chapter 1", text(header, R.id.continueBtn));
        ImageView cover = header.findViewById(R.id.coverIV);
        SampleSite.waitFor(() -> cover.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void siteErrorKeepsACachedListElseEndsLoadingWithAMessage() throws Exception {
        String gone = site.server.url("gone.json");
        ActivityController<ManhuaDetailAC> c = Robolectric.buildActivity(ManhuaDetailAC.class,
                detailIntent().putExtra("mJLink", gone)).create();
        ManhuaDetailAC ac = c.get();
        // After create alone the request is still pending, so the spinner shows.
        assertEquals(View.VISIBLE, ac.findViewById(R.id.detail_progress).getVisibility());
        c.start().resume().visible();
        // gone.json is not on the sample server, so the load fails and the screen shows the
        // imanga_load_failed toast.
        SampleSite.waitFor(() -> ac.getString(R.string.imanga_load_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, ac.findViewById(R.id.detail_progress).getVisibility());
        assertTrue(shown(ac).isEmpty());
        // With no chapters the Continue button carries no chapter name.
        assertEquals("Continue", text(header(ac), R.id.continueBtn));

        ShadowToast.reset();
        // The site's real manga JSON is cached under the failing URL.
        FileUtil.writeCachedJson(ac, gone, FileUtil.readFile(new java.io.File(site.root, "manga.json")));
        ManhuaDetailAC cached = Robolectric.buildActivity(ManhuaDetailAC.class, detailIntent().putExtra("mJLink", gone))
                .setup().get();
        // A cached list hides the spinner at once, before the failing request returns.
        assertEquals(View.GONE, cached.findViewById(R.id.detail_progress).getVisibility());
        SampleSite.waitFor(() -> shown(cached).size() == 3);
        // ShadowToast was reset above, so null shows that the failure is not reported while a
        // cached list is shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aListAnsweredUnderAnotherScreenIsOnlyCachedTillItsScreenResumes() throws Exception {
        // Screen a is left paused, as if another screen had opened over it, while its request for
        // the site list is still in flight.
        ActivityController<ManhuaDetailAC> a = Robolectric.buildActivity(ManhuaDetailAC.class,
                intent(site, "Under Manga")).create().start().resume().pause();
        String gone = site.server.url("gone.json");
        // b's list can only come from this cache entry, since its own URL fails.
        FileUtil.writeCachedJson(a.get(), gone, "{\"chapters\":[{\"name\":\"B 1\",\"url\":\"b1\"}]}");
        ActivityController<ManhuaDetailAC> bc = Robolectric.buildActivity(ManhuaDetailAC.class,
                intent(site, "Front Manga").putExtra("mJLink", gone)).setup();
        ManhuaDetailAC b = bc.get();
        // The cache entry for the site URL appears while a is still paused.
        SampleSite.waitFor(() -> shown(b).size() > 0 && FileUtil.readCachedJson(b, site.mangaUrl()) != null);
        tap(b, "B 1");
        // The reader gets the chapter URL taken from the cached JSON.
        assertEquals("b1", shadowOf(b).getNextStartedActivity().getStringExtra("chJsonUrl"));
        // Back, in a device's order: the screen behind resumes before the one closed is destroyed.
        b.finish();
        bc.pause();
        a.resume().visible();
        bc.stop().destroy();
        // Once resumed, a shows the three chapters its paused request had cached.
        SampleSite.waitFor(() -> shown(a.get()).size() == 3);
    }

    @Test
    public void tappingAChapterOpensTheReaderOnItAtTheHistoryPage() throws Exception {
        // Gives the manga a history whose last-read chapter is "Chapter 2".
        ReadingHistoryStore.save(new ReadingHistory("Tap Manga", null, null, null, site.mangaUrl(), null, null, false,
                SampleSite.WEBSITE, "Chapter 2", 1, 1, 0));
        ManhuaDetailAC ac = open(intent(site, "Tap Manga"));
        tap(ac, "Chapter 3");
        Intent read = shadowOf(ac).getNextStartedActivity();
        assertEquals(MangaReader.class.getName(), read.getComponent().getClassName());
        assertEquals(site.server.url("ch3/pages.json"), read.getStringExtra("chJsonUrl"));
        assertEquals("Chapter 3", read.getStringExtra("chName"));
        // Chapter 3 is not the history's chapter, so it opens at page 0; chIndex 0 is its place in
        // the newest-first grid.
        assertEquals(0, read.getIntExtra("pageId", -1));
        assertEquals(0, read.getIntExtra("chIndex", -1));
        // chCount is the size of the whole list, 3.
        assertEquals(3, read.getIntExtra("chCount", -1));
        tap(ac, "Chapter 2");
        read = shadowOf(ac).getNextStartedActivity();
        // Chapter 2 is the history's chapter, so its saved page 1 is passed on.
        assertEquals(1, read.getIntExtra("pageId", -1));
        assertEquals(1, read.getIntExtra("chIndex", -1));
    }

    @Test
    public void continueOpensTheLastReadChapterElseTheFirst() throws Exception {
        ManhuaDetailAC ac = open(intent(site, "Continue Manga"));
        tapContinue(ac);
        Intent read = shadowOf(ac).getNextStartedActivity();
        assertEquals("Chapter 1", read.getStringExtra("chName"));
        // Chapter 1 is third in the newest-first list, hence chIndex 2.
        assertEquals(2, read.getIntExtra("chIndex", -1));

        ReadingHistoryStore.save(new ReadingHistory("Continue Manga", null, null, null, site.mangaUrl(), null, null,
                false, SampleSite.WEBSITE, "Chapter 2", 1, 1, 0));
        ManhuaDetailAC again = Robolectric.buildActivity(ManhuaDetailAC.class,
                intent(site, "Continue Manga").putExtra("isContinueRead", true)).setup().get();
        // With isContinueRead the screen opens the reader by itself, and the window gaining focus
        // is when it does so.
        again.onWindowFocusChanged(true);
        // peek does not consume the intent, so getNextStartedActivity below still returns it.
        SampleSite.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        read = shadowOf(again).getNextStartedActivity();
        assertEquals("Chapter 2", read.getStringExtra("chName"));
        assertEquals(1, read.getIntExtra("pageId", -1));
    }

    @Test
    public void continueOpensNothingWhenTheLastReadChapterLeftTheList() throws Exception {
        ReadingHistoryStore.save(new ReadingHistory("Gone Manga", null, null, null, site.mangaUrl(), null, null,
                false, SampleSite.WEBSITE, "Chapter 9", 0, 1, 0));
        ManhuaDetailAC ac = open(intent(site, "Gone Manga"));
        tapContinue(ac);
        Intent read = shadowOf(ac).getNextStartedActivity();
        // The history names "Chapter 9", which is not among the site's three chapters, so Continue
        // starts nothing.
        assertNull(read);
    }

    @Test
    public void licensedMangaShowsTheNoteAndOpensNothing() throws Exception {
        ManhuaDetailAC ac = open(intent(site, "licensed sample").putExtra("isContinueRead", true));
        // For this name the screen shows the licensed note.
        assertEquals(View.VISIBLE, ac.findViewById(R.id.lisensedTV).getVisibility());
        tapContinue(ac);
        tap(ac, "Chapter 2");
        ac.onWindowFocusChanged(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // None of the three ways in started an activity: Continue, a chapter tap, or the
        // isContinueRead focus.
        assertNull(shadowOf(ac).getNextStartedActivity());
    }

    @Test
    public void sortAndNameFilterReorderAndNarrowTheGrid() throws Exception {
        ManhuaDetailAC ac = open(intent(site, "Sort Manga"));
        // Ascending order puts the oldest chapter first.
        ac.onOptionsItemSelected(menuItem(ac, R.string.asc_order));
        SampleSite.waitFor(() -> shown(ac).equals(Arrays.asList("Chapter 1", "Chapter 2", "Chapter 3")));
        MenuItem search = menuItem(ac, R.string.imanga_search);
        search.expandActionView();
        SampleSite.waitFor(() -> shown(ac).size() == 3); // an empty box filters nothing
        ((SearchView) search.getActionView()).setQuery("2", false);
        // A query keeps only the chapters whose names match, so "2" leaves Chapter 2.
        SampleSite.waitFor(() -> shown(ac).equals(Arrays.asList("Chapter 2")));
        ((SearchView) search.getActionView()).setQuery("", false);
        SampleSite.waitFor(() -> shown(ac).size() == 3);
        ((SearchView) search.getActionView()).setQuery("1", false);
        search.collapseActionView();
        // Collapsing the search view drops the "1" query and shows all three chapters again.
        SampleSite.waitFor(() -> shown(ac).size() == 3);
    }

    @Test
    public void listButtonSwitchesTheLayoutAndIsRemembered() throws Exception {
        ManhuaDetailAC ac = open(intent(site, "List Manga"));
        GridView grid = ac.findViewById(R.id.asset_grid);
        ac.poppyView.findViewById(R.id.ListOrGridBtn).performClick();
        // List mode shows a single column.
        SampleSite.waitFor(() -> grid.getNumColumns() == 1);
        ManhuaDetailAC next = open(intent(site, "List Manga"));
        // A new screen opens in the mode the previous one chose.
        assertEquals(1, ((GridView) next.findViewById(R.id.asset_grid)).getNumColumns());
        next.poppyView.findViewById(R.id.ListOrGridBtn).performClick();
        // Switching back stores chIsInList as false; reading it with a true default shows the
        // value was actually written.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(ac).getBoolean("chIsInList", true));
    }

    @Test
    public void bottomBarOpensBookmarksAndItsActionsAndASwipeRightCloses() throws Exception {
        ManhuaDetailAC ac = open(intent(site, "Bar Manga"));
        ac.poppyView.findViewById(R.id.bookmarkBtn).performClick();
        // The bookmark button starts ManhuaBMark with the manga's name.
        Intent marks = shadowOf(ac).getNextStartedActivity();
        assertEquals(ManhuaBMark.class.getName(), marks.getComponent().getClassName());
        assertEquals("Bar Manga", marks.getStringExtra("name"));

        ac.poppyView.findViewById(R.id.moreBtnInDetail).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            titles.add(popup.getMenu().getItem(i).getTitle().toString());
        }
        assertEquals(Arrays.asList("Bookmark", "Report", "Show downloaded", "Share"), titles);
        // Item 1 is Report; the screen starts a chooser whose wrapped intent is an ACTION_SENDTO.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(1));
        Intent report = shadowOf(ac).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, report.getAction());
        // The subject names the manga, followed by "(sample)".
        assertEquals("Report: Bar Manga(sample)", report.getStringExtra(Intent.EXTRA_SUBJECT));

        GridView grid = ac.findViewById(R.id.asset_grid);
        long t = SystemClock.uptimeMillis();
        // A right swipe across the grid: x moves 20 → 150 → 300 while y drifts only 4 pixels, and
        // the screen closes on it.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 200, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 202, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 300, 204, 0));
        assertTrue(ac.isFinishing());
    }

    @Test
    public void shareOffersTheInstalledAppsForeignFirst() throws Exception {
        ManhuaDetailAC ac = open(intent(site, "Share Manga"));
        for (String pkg : new String[] {"org.other.app", "com.tencent.qq", "com.twitter.android"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = pkg;
            info.activityInfo.name = pkg + ".Share";
            // Each made-up app is registered for the plain-text ACTION_SEND that the screen
            // queries.
            shadowOf(ac.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
        }
        ac.poppyView.findViewById(R.id.moreBtnInDetail).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Item 3 is Share.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(3));
        Intent chooser = shadowOf(ac).getNextStartedActivity();
        Intent main = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The apps were registered as other, qq, twitter, but the chooser's main target is
        // org.other.app, followed by twitter and then qq as initial intents. So the screen sets
        // this order itself.
        assertEquals("org.other.app", main.getPackage());
        assertTrue(main.getStringExtra(Intent.EXTRA_TEXT).contains("I'm reading “Share Manga”"));
        android.os.Parcelable[] first = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals("com.twitter.android", ((Intent) first[0]).getPackage());
        assertEquals("com.tencent.qq", ((Intent) first[1]).getPackage());
    }

    @Test
    public void guidesShowAsTheirFlagsSay() throws Exception {
        ManhuaDetailAC ac = open(intent(site, "Guide Manga"));
        // The first open shows a toast whose view is an image, and, once G_DETAIL is marked shown,
        // a ShowcaseView in the window.
        assertTrue(ShadowToast.getLatestToast().getView() instanceof ImageView);
        View decor = ac.getWindow().getDecorView();
        SampleSite.waitFor(() -> EntranceAC.isGuideShown(ac, "G_DETAIL"));
        assertTrue(has(decor, v -> v instanceof ShowcaseView));

        ShadowToast.reset();
        // With swipGuidHasShown set and G_DETAIL already recorded by the first open, the second
        // open shows neither guide.
        PreferenceManager.getDefaultSharedPreferences(ac).edit().putBoolean("swipGuidHasShown", true).commit();
        ManhuaDetailAC again = open(intent(site, "Guide Manga"));
        // Idling for two seconds gives any delayed guide time to appear before asserting that none
        // did.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(ShadowToast.getLatestToast());
        assertFalse(has(again.getWindow().getDecorView(), v -> v instanceof ShowcaseView));
    }

    /** Whether v or a view under it passes the test. */
    static boolean has(View v, Predicate<View> test) {
        // Searches the children first, then tests v itself; a view that is not a ViewGroup only
        // tests itself.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (has(((ViewGroup) v).getChildAt(i), test)) {
                return true;
            }
        }
        return test.test(v);
    }

    @Test
    public void closingAfterReadingMovesTheFavoriteFirst() throws Exception {
        Favorite mine = new Favorite("Fav Manga", SampleSite.WEBSITE, null, site.mangaUrl(), null, null);
        FavoriteStore.add(mine);
        FavoriteStore.add(new Favorite("Other Fav", SampleSite.WEBSITE, null, null, null, null));
        ActivityController<ManhuaDetailAC> looked = Robolectric.buildActivity(ManhuaDetailAC.class,
                intent(site, "Fav Manga")).setup();
        // Closed without tapping a chapter.
        looked.destroy();
        // Fav Manga is still at index 1 behind Other Fav, so closing without reading leaves the
        // favorites' order alone.
        assertEquals(1, FavoriteStore.getAll().indexOf(mine));

        ActivityController<ManhuaDetailAC> read = Robolectric.buildActivity(ManhuaDetailAC.class,
                intent(site, "Fav Manga")).setup();
        SampleSite.waitFor(() -> shown(read.get()).size() == 3);
        tap(read.get(), "Chapter 1");
        read.destroy();
        // Tapping a chapter before closing moves the favorite to the front.
        assertEquals(0, FavoriteStore.getAll().indexOf(mine));
    }
}
