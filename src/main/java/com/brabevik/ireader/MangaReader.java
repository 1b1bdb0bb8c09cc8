package com.brabevik.ireader;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.privevan.filemanager.utils.ImageFileFilter;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.brabevik.ads.AdUtil;
import com.brabevik.data.PageList;
import com.brabevik.data.ChapterList;
import com.brabevik.imanga.EntranceAC;
import com.brabevik.imanga.ManhuaDetailAC;
import com.brabevik.imanga.SharedApplication;
import com.brabevik.imore.SActivity;
import com.brabevik.iviews.ColorChooser;
import com.brabevik.data.FavoriteStore;
import com.brabevik.storage.FileUtil;
import com.brabevik.data.ReadingHistoryStore;
import com.brabevik.storage.HistorySync;
import com.brabevik.data.ReadingHistory;
import com.brabevik.util.DiskUtil;
import com.brabevik.util.HttpUtil;
import com.brabevik.util.ImageDownloader;
import com.brabevik.util.NetworkUtil;
import com.brabevik.util.UiUtils;
import com.comikin.reader.R;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.IoniconsIcons;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.jpardogo.android.googleprogressbar.library.FoldingCirclesDrawable;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.polites.android.GestureImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MangaReader extends AppCompatActivity implements PageTapListener {
    /**
     * Site identifier taken from the intent or saved state; it is passed to FileUtil.getImagePath
     * to locate downloaded page files and to SharedApplication.getSiteName by isChineseSite.
     */
    public static String websites;

    public static String mangaName;


    /**
     * Static reader flags that other classes can read. twoPageMode is set by the two adapter setup
     * methods and reset in onDestroy. rightToLeft is computed in onCreate and changed on rotation.
     * diskSpaceLow is written by checkDiskSpace. syncDisabled is true only between onResume and
     * onStop, and only when downloadReadSync is off.
     */
    public static boolean blackBackground = true;
    public static boolean twoPageMode = false;
    public static boolean rightToLeft = false;
    public static boolean localMode = false;
    public static boolean diskSpaceLow = false;
    public static boolean syncDisabled = false;

    public static int defaultPage = 10000;
    /**
     * Zero means no tint: tintPage and applyBackground clear the color filter for 0 and otherwise
     * multiply this color over the page image.
     */
    public static int imageTintColor;

    /**
     * Sentinel stored in pageIndex by nextChapter(true) meaning "open at the last page"; both
     * adapter setup methods replace it with getPageCount() - 1 once the new chapter's size is
     * known.
     */
    private static int LAST_PAGE = 10000;
    /**
     * Stored in retryCount once checkWidePage has switched to two-page mode, so later wide images
     * are not counted again; detectTwoPageMode resets the counter to 0 at the start of each probe.
     */
    private static int NO_RETRY = -100;

    /**
     * Upper bound on how many leading images detectTwoPageMode inspects.
     */
    static int MAX_PROBE = 10;
    public static boolean switchToBanner = false;


    /**
     * checkAllLoaded treats the chapter as complete when totalCount plus cachedCount equals the
     * page count; downloadPages adds one to cachedCount for each page file already on disk.
     */
    int totalCount;
    int cachedCount;

    /**
     * Delayed toolbar show posted by toggleToolbars; kept so a later call can cancel it.
     */
    private Handler showHandler;
    private Runnable showRunnable;

    /**
     * threadPool and decodePool are static and hold one thread each. onDestroy shuts threadPool
     * down and nulls it, so the next getThreadPool call builds a new one. taskPool belongs to this
     * reader and runs thumbnail loads.
     */
    private static ExecutorService threadPool;
    private static ExecutorService decodePool;
    private ExecutorService taskPool;
    ImageButton previousButton;
    ImageButton nextButton;


    RelativeLayout readerLayout;
    private ImageView tipImage;
    Toast toast;

    GestureDetector gestureDetector = null;
    LinearLayout bottomToolBar;
    Animation fadeAnimation;
    ProgressBar pageProgressBar;
    TextView pageText;
    private TextView statusText;

    LinearLayout infoLayout;
    ArcProgress batteryProgress;

    /**
     * Receives messages 1 and 0, sent in initViews, through InfoUpdateCallback; onDestroy removes
     * anything still queued.
     */
    private Handler handler;

    /**
     * Orientation lock read from "readOritationType": 0 follows the device, 1 forces landscape,
     * and any other value forces portrait (see applyOrientation).
     */
    int orientationType;


    private GridView menuGrid;
    private SeekBar pageSeekBar;
    private SeekBar brightnessSeekBar;


    GridView thumbnailGrid;
    GoogleProgressBar loadingBar;
    PopupWindow popupWindow;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    private LinearLayout brightnessLayout;
    ScrollPageAdapter scrollAdapter;

    AdUtil adUtil;


    VerticalManhuaPager verticalPager;
    MangaPagerAdapter pagerAdapter;

    String chapterName;
    String chapterJsonUrl;
    private String coverUrl;
    String mangaLink;
    String localPath;
    /**
     * Null until a page list is loaded; getPageCount returns 0 and getPageUrl returns "" while it
     * is null.
     */
    PageList pageData;

    SharedPreferences prefs;
    private MenuItem bookmarkItem;

    Drawable verticalIcon;
    Drawable horizontalIcon;
    Drawable cropIcon;
    Drawable twoPageIcon;
    private View dimView;
    BatteryReceiver batteryReceiver;


    LinearLayout settingsView;
    CheckedTextView volKeyCheck;
    CheckedTextView infoCheck;
    CheckedTextView tapZoomCheck;
    CheckedTextView bgCheck;

    ChapterListAdapter chapterListAdapter;
    ThumbnailAdapter thumbnailAdapter;

    int loadedImages;
    private boolean bookmarked = false;
    boolean nightMode = false;
    /**
     * Set by resolveTwoPageMode when the cut preference is neither "auto" nor "force"; both
     * page-loading paths then skip detectTwoPageMode.
     */
    boolean pageCutUnknown = false;
    /**
     * When either flag is set outside scroll mode, dispatchTouchEvent also feeds touches to
     * gestureDetector; switchReadMode and clearPageState reset both flags.
     */
    boolean gestureLeft = false;
    boolean gestureRight = false;
    boolean gestureActive = false;
    ManhuaGestureImageRL pageItem;
    private boolean fromDownload = false;
    boolean diskWarningShown = false;

    boolean volumeKeyOn = true;
    boolean showInfo = true;
    boolean doubleTapZoom = true;
    private boolean downloadReadSync = true;

    boolean useSystemBrightness = false;

    boolean chinese = false;
    boolean scrollMode = false;
    boolean scrollSnapped = false;

    boolean scrollSettled = false;
    /**
     * Start position for the next adapter setup. Before showPages it is an image index, or
     * LAST_PAGE; setupPagerAdapter rewrites it into a view index.
     */
    int pageIndex = 0;
    int chapterIndex = 0;
    int chapterCount = 0;
    /**
     * Current item in scroll mode, returned by getCurrentIndex; setCurrentPage updates it on
     * jumps.
     */
    int listPosition = 0;
    private long lastTime = 0L;
    private int retryCount = 0;
    /**
     * Sorted sibling folders of the local chapter, filled by loadLocalChapters and used as the
     * local chapter list.
     */
    ArrayList<File> imageFiles = new ArrayList<>();
    /**
     * Makes onWindowFocusChanged schedule the guide only on the first gain of focus.
     */
    boolean focusHandled = false;
    boolean preloadEnabled = false;

    ImageButton brightnessModeButton;


    /**
     * Setup runs in a fixed order. The action-bar overlay feature, the immersive flags and the
     * orientation lock are applied before super.onCreate and setContentView, because a window
     * feature must be requested before content is set. The views are built before any page
     * loading, because showPages uses pageProgressBar and the pager or list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        hideSystemUi();
        // Without forceReset an already initialised loader keeps its configuration, so only the
        // first reader after a reset builds one.
        initImageLoader(1, this, false);
        registerBatteryReceiver();
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        blackBackground = prefs.getBoolean("blackBackground", false);
        imageTintColor = prefs.getInt("imageTintColor", 0);

        orientationType = prefs.getInt("readOritationType", 0);
        if (orientationType != 0) {
            applyOrientation(orientationType);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ireader);
        // Vertical paging is chosen when the user turned horizontal paging off, when the
        // orientation is unlocked and the device is currently landscape, or when the orientation
        // is locked to landscape (type 1). For example, an unlocked phone held in landscape pages
        // vertically even with page_horizontal true.
        GestureImageView.verticalPaging = !prefs.getBoolean("page_horizontal", true)
                || orientationType == 0 && isLandscape() || orientationType == 1;
        GestureImageView.bannerMode = switchToBanner;
        // GestureImageView.bannerMode is assigned before this line, so it receives the value the
        // static field held before this preference read.
        switchToBanner = prefs.getBoolean("switchToBanner", false);
        scrollMode = prefs.getBoolean("scroll_mode", false);
        // Right-to-left applies only to horizontal paging outside scroll mode; in every other case
        // the flag is false, so later mirroring is skipped.
        rightToLeft = !GestureImageView.verticalPaging && !scrollMode && prefs.getBoolean("is_to_left", false);
        // A fresh launch reads the chapter from the intent and starts at its "pageId". A
        // re-created reader takes the same values from the bundle written by onSaveInstanceState,
        // where the position is stored under "currentPosition".
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            chapterJsonUrl = intent.getStringExtra("chJsonUrl");
            chapterName = intent.getStringExtra("chName");
            pageIndex = intent.getIntExtra("pageId", 0);
            chapterIndex = intent.getIntExtra("chIndex", 0);
            chapterCount = intent.getIntExtra("chCount", 0);
            websites = intent.getStringExtra("websites");
            mangaName = intent.getStringExtra("name");
            coverUrl = intent.getStringExtra("cover");
            mangaLink = intent.getStringExtra("mJLink");
            fromDownload = intent.getBooleanExtra("fromDownload", false);
            localPath = intent.getStringExtra("path");
            // Opening an image from another app: a file path makes its folder the local chapter
            // and the folder name the title, and a directory path is used directly. For example,
            // /sdcard/Comics/Ch1/001.jpg gives localPath /sdcard/Comics/Ch1 and chapterName Ch1. A
            // path that does not exist leaves the intent extras as they were.
            if (intent.getType() != null && intent.getType().startsWith("image/")) {
                Uri uri = intent.getData();

                if (uri != null) {
                    File file = new File(uri.getPath());
                    if (file.exists()) {
                        if (file.isFile()) {
                            localPath = file.getParent();
                            chapterName = file.getParentFile().getName();
                        } else {
                            localPath = file.getAbsolutePath();
                            chapterName = file.getName();
                        }
                    }
                }
            }
        } else {

            chapterJsonUrl = savedInstanceState.getString("chJsonUrl");
            chapterName = savedInstanceState.getString("chName");
            pageIndex = savedInstanceState.getInt("currentPosition");
            chapterIndex = savedInstanceState.getInt("chIndex");
            chapterCount = savedInstanceState.getInt("chCount");
            websites = savedInstanceState.getString("websites");
            mangaName = savedInstanceState.getString("name");
            coverUrl = savedInstanceState.getString("cover");
            mangaLink = savedInstanceState.getString("mJLink");
            fromDownload = savedInstanceState.getBoolean("fromDownload", false);
            localPath = savedInstanceState.getString("path");
        }
        // localMode is static and is recomputed from localPath on a fresh launch and on a
        // re-creation alike.
        localMode = localPath != null;

        chinese = isChineseSite();
        // Opening a chapter may clear the favorite's new-chapter flag; see clearNewChapterFlag.
        clearNewChapterFlag(chapterName);
        if (ManhuaDetailAC.readingHistory != null && !TextUtils.isEmpty(chapterName)) {
            ManhuaDetailAC.readingHistory.setChapterName(chapterName);
        }
        // A reader opened from the download list loads the chapter list itself, so chapterIndex
        // and chapterCount are known for chapter navigation.
        if (fromDownload) {
            loadChapterList();
        }

        volumeKeyOn = prefs.getBoolean("volumnKeyOn", true);
        showInfo = prefs.getBoolean("showInfoInReader",
                true);
        doubleTapZoom = prefs.getBoolean("doubleTapZomm", true);
        // The double-tap setting is copied into static switches of both image view classes used by
        // the pager and by the list.
        GestureImageView.doubleTapZoom = doubleTapZoom;
        uk.co.senab.photoview.PhotoViewSwitches.doubleTapZoom = doubleTapZoom;
        downloadReadSync = prefs.getBoolean("downloadReadSync", true);
        readerLayout = (RelativeLayout) findViewById(R.id.readerRL);
        readerLayout.setBackgroundColor(blackBackground ? Color.BLACK
                : Color.WHITE);
        pageProgressBar = (ProgressBar) findViewById(R.id.online_load_progressbar);

        // Must come before loading: setupPagerAdapter returns early without a pager, and
        // setupScrollAdapter uses recyclerView, both of which initViews creates.
        initViews();


        // Online chapters show any cached page list first and then request a fresh one. Local
        // chapters read the sibling folders for navigation and then list this folder's images.
        if (!localMode) {
            loadOnlinePages();
        } else {
            loadLocalChapters();
            loadLocalPages();
        }
        loadInterstitialAd();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(chapterName);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setIcon(android.R.color.transparent);


        horizontalIcon = new IconDrawable(this, MaterialIcons.md_border_horizontal)
                .colorRes(R.color.white).actionBarSize().alpha(200);

        // The vertical-paging icon is the horizontal icon turned 90 degrees, so both share size,
        // color and alpha.
        verticalIcon = UiUtils.rotate(horizontalIcon, getResources(), 90.0F);

        cropIcon = new IconDrawable(this, MaterialIcons.md_crop)
                .colorRes(R.color.white).actionBarSize().alpha(200);

        twoPageIcon = new IconDrawable(this, MaterialIcons.md_attach_file)
                .colorRes(R.color.white).actionBarSize().alpha(200);

    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The guide is scheduled only once per reader, on the first time the window gains focus.
        if (hasFocus && !focusHandled) {
            scheduleGuide();
            focusHandled = true;
        }
    }

    /**
     * Rotation is handled in place. Portrait restores paging from preferences, or refreshes the
     * list in scroll mode. Landscape moves paging readers into scroll mode through switchReadMode
     * and clears rightToLeft. Any open popup is dismissed first, since its size was computed for
     * the old screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            bringBannerToFront();
            bottomToolBar.setOrientation(LinearLayout.VERTICAL);
            if (pagerAdapter != null && verticalPager != null) {
                int cPage = pagerAdapter.getCurrentItem();
                // An out-of-range current item leaves the pager untouched rather than resetting
                // the adapter to an invalid page.
                if (cPage < 0 || cPage >= getPageCount()) {
                    return;
                }
                if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    GestureImageView.verticalPaging = !prefs.getBoolean(
                            "page_horizontal", true);
                } else {
                    GestureImageView.verticalPaging = true;
                    verticalPager.setTransitionEffect(TransitionEffect.Standard);
                }
                verticalPager.setOrientation(GestureImageView.verticalPaging);
                setPageAnimation(getPageAnimType(), false);

                // Setting the adapter again rebuilds the page views with the new orientation and
                // effect, and goToPage then returns to the item that was showing.
                verticalPager.setAdapter(pagerAdapter);
                goToPage(cPage);
            } else if(!prefs.getBoolean("scroll_mode",false)){
                // No pager exists here, because landscape switched to the list, so unless the user
                // chose scroll mode the direction is restored from preferences and paging is
                // rebuilt.
                rightToLeft = !GestureImageView.verticalPaging && prefs.getBoolean("is_to_left",
                        false);
                switchReadMode(false, false, false);
            } else {
                rightToLeft = false;
                if (scrollAdapter != null) {
                    scrollAdapter.refresh();
                }
            }
        } else {
            bottomToolBar.setOrientation(LinearLayout.HORIZONTAL);
            if (scrollAdapter != null) {
                scrollAdapter.refresh();
            } else {
                // The current rightToLeft is passed so switchReadMode can mirror the pager
                // position into reading order before leaving the pager; only then is the flag
                // cleared.
                switchReadMode(true,
                        false, rightToLeft);
            }
            rightToLeft = false;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("chJsonUrl", chapterJsonUrl);
        outState.putString("chName", chapterName);
        outState.putInt("chIndex", chapterIndex);
        outState.putInt("chCount", chapterCount);
        outState.putString("websites", websites);
        outState.putString("name", mangaName);
        outState.putString("cover", coverUrl);
        outState.putString("mJLink", mangaLink);
        outState.putBoolean("fromDownload", fromDownload);
        outState.putString("path", localPath);
        // Scroll mode saves no position, so a re-created scroll reader starts at page 0. The view
        // is saved as a reading-order image index, the form that setupPagerAdapter opens.
        if (pagerAdapter != null) {
            int position = pagerAdapter.readingIndex(pagerAdapter.getCurrentItem());
            // In two-page mode the reading index is halved to the image that holds it. For
            // example, reading index 7 saves 3, and setupPagerAdapter doubles it back to 6, the
            // first half of that image.
            outState.putInt("currentPosition", twoPageMode ? position / 2 : position);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        EntranceAC.needsRefresh = false;
        // While the reader is visible, syncing is disabled exactly when the download-read-sync
        // preference is off; onStop clears the flag again.
        syncDisabled = !downloadReadSync;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        syncDisabled = false;
        // save sync history on exit
        if (!downloadReadSync && !HistorySync.isSyncing() && !localMode) {
            // With live syncing off, one sync runs when the reader stops, unless a sync is already
            // in progress or the chapter is local.
            HistorySync.sync();
        }

        if (!localMode) {
            // Only online chapters have a reading history; this is where the current position is
            // stored.
            saveHistory();
        }
    }

    @Override
    protected void onDestroy() {
        // The same helper as in onCreate, with forceReset set, so the next reader starts from a
        // fresh configuration.
        initImageLoader(1, this, true);

        // twoPageMode is static, so it is reset here to keep the next reader from inheriting this
        // chapter's cut mode.
        twoPageMode = false;
        destroyAds();
        // Clears the info updates and any pending toolbar show, so no posted message reaches this
        // destroyed activity's views.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (showHandler != null) {
            showHandler.removeCallbacksAndMessages(null);
        }
        if (threadPool != null) {
            threadPool.shutdownNow();
        }
        // Nulling the static pool makes getThreadPool build a new executor for the next reader,
        // since a shut-down executor rejects new tasks.
        threadPool = null;
        // The thumbnail thread is this reader's own.
        if (taskPool != null) {
            taskPool.shutdownNow();
        }
        if (batteryReceiver != null) {
            // Pairs with registerBatteryReceiver in onCreate.
            unregisterReceiver(batteryReceiver);
        }
        super.onDestroy();
    }

    /**
     * Creates an AdUtil if none exists, so both destroy calls always have a target.
     */
    public void destroyAds() {
        if (adUtil == null) {
            adUtil = new AdUtil();
        }
        adUtil.destoryInterstitial();
        adUtil.destroyBannerAd();
    }

    /**
     * onOptionsItemSelected identifies items only by their title text, so every title added here
     * must match a string resource it compares against. Online chapters get a bookmark action
     * whose icon shows whether the current pager item is bookmarked. Local chapters get the
     * chapter list as a direct action instead, and no bookmark, reload or report items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if(!localMode){
            bookmarkItem = menu.add(R.string.bookmark);
            bookmarkItem.setIcon(
                    new IconDrawable(this, MaterialIcons.md_bookmark_border)
                            .colorRes(R.color.white).actionBarSize().alpha(200))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            if (pagerAdapter != null
                    && ManhuaDetailAC.readingHistory!= null
                    && ManhuaDetailAC.readingHistory.isBookmarked(chapterName, pagerAdapter.getCurrentItem())) {
                bookmarkItem.setIcon(
                        new IconDrawable(this, MaterialIcons.md_bookmark)
                                .color(com.mattyork.a.a_2.d())
                                .actionBarSize());
                bookmarked = true;
            } else {
                bookmarkItem.setIcon(
                        new IconDrawable(this, MaterialIcons.md_bookmark_border)
                                .color(Color.WHITE).actionBarSize().alpha(200));
                bookmarked = false;
            }
        } else {
            menu.add(R.string.manga_mulu)
                    .setIcon(new IconDrawable(this, MaterialIcons.md_view_list)
                    .colorRes(R.color.white).actionBarSize().alpha(200)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        menu.add(R.string.share)
                .setIcon(new IconDrawable(this, MaterialIcons.md_share)
                        .color(Color.WHITE).sizeDp(20).alpha(200))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(getResources().getString(R.string.thumbnails)).setIcon(
                new IconDrawable(this, MaterialIcons.md_view_module)
                        .colorRes(R.color.white).actionBarSize().alpha(200)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);



        // more actions
        SubMenu moreMenu = menu.addSubMenu(Menu.NONE, Menu.NONE, 10,
                R.string.imore);
        if(!localMode){
            moreMenu.add(R.string.manga_mulu)
                    .setIcon(new IconDrawable(this, MaterialIcons.md_view_list)
                            .colorRes(R.color.white).actionBarSize().alpha(200));
        }

        moreMenu.add(R.string.save_to_album)
                .setIcon(
                        new IconDrawable(this, MaterialIcons.md_save)
                                .colorRes(R.color.white).actionBarSize().alpha(200));
        if (!localMode) {
            moreMenu.add(R.string.reload_image)
                    .setIcon(
                            new IconDrawable(this, MaterialIcons.md_refresh)
                                    .colorRes(R.color.white).actionBarSize().alpha(200));
        }

        // Settings are left out only when login is required and the user is logged in; every other
        // combination shows the item.
        if (!SharedApplication.loginRequired || !SharedApplication.isLoggedIn()) {
            moreMenu.add(R.string.isetting)
                    .setIcon(
                            new IconDrawable(this, MaterialIcons.md_settings)
                                    .colorRes(R.color.white).actionBarSize().alpha(200));
        }
        if (!localMode) {
            moreMenu.add(R.string.report)
                    .setIcon(new IconDrawable(this, MaterialIcons.md_report)
                            .colorRes(R.color.white).actionBarSize().alpha(200));
        }

        // getItem returns the item that opens the submenu itself; it receives the overflow icon
        // and is always shown in the action bar.
        MenuItem md = moreMenu.getItem();
        md.setIcon(new IconDrawable(this, MaterialIcons.md_more_vert).colorRes(R.color.white).actionBarSize()
                .alpha(200));
        md.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home closes the reader with a slide-out animation. Every other item is matched
     * case-insensitively by title against string resources, and all titled items still go on to
     * the superclass call at the end.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(0, R.anim.slide_out_right);
        } else {
            String title = (String) item.getTitle();
            if (TextUtils.isEmpty(title)) {
                return super.onOptionsItemSelected(item);
            }
            if (title.equalsIgnoreCase(getResources().getString(
                    R.string.bookmark))) {
                if (pageData == null) {
                    return super.onOptionsItemSelected(item);
                }
                // The bookmark is stored under the reading-order position. With 20 pages paged
                // right to left, pager index 3 becomes 20 - 3 - 1 = 16.
                int pos = getCurrentIndex();

                if (!scrollMode && rightToLeft) {
                    pos = getPageCount() - pos - 1;
                }

                if (bookmarked) {
                    item.setIcon(
                            new IconDrawable(this, MaterialIcons.md_bookmark_border)
                                    .colorRes(R.color.white).actionBarSize().alpha(200));
                    if (ManhuaDetailAC.readingHistory != null) {
                        ManhuaDetailAC.readingHistory.removeBookmark(chapterName, pos);
                    }
                } else {
                    item.setIcon(
                            new IconDrawable(this, MaterialIcons.md_bookmark)
                                    .color(com.mattyork.a.a_2.d())
                                    .actionBarSize());
                    // Bookmarking needs a history record, and saveHistory needs the chapter list,
                    // so a missing list is loaded from the cache first.
                    if (ManhuaDetailAC.chapters == null) {
                        // readCachedJson reads the manga's cached chapter JSON by its link; the
                        // resulting list is what saveHistory copies author, status and first
                        // chapter from.
                        ManhuaDetailAC.chapters = new ChapterList(FileUtil
                                .readCachedJson(this, mangaLink));
                    }
                    // create history and update information
                    if (ManhuaDetailAC.readingHistory == null) {
                        ManhuaDetailAC.readingHistory = saveHistory();
                    }

                    if (ManhuaDetailAC.chapters != null && ManhuaDetailAC.readingHistory != null) {
                        ManhuaDetailAC.readingHistory.addBookmark(chapterName, pos, ManhuaDetailAC.reverseIndex(chapterIndex));
                    }
                }
                // The local flag tracks the icon state; onPageChanged and onCreateOptionsMenu
                // recompute it from the history for each page.
                bookmarked = !bookmarked;
            } else if (title.equalsIgnoreCase(getResources().getString(
                    R.string.crop))) {
                startCrop();

            } else if (title.equalsIgnoreCase(getResources().getString(
                    R.string.report))) {
                String content = getResources().getString(
                        R.string.report_image);
                new MaterialDialog.Builder(this).theme(Theme.LIGHT)
                        .title(R.string.report).content(content)
                        .positiveText(getResources().getString(R.string.confirm))
                        .negativeText(getResources().getString(R.string.cancel))
                        .onPositive(new ReportDialogCallback(this)).cancelable(true).show();
            } else if (title.equalsIgnoreCase(getResources().getString(
                    R.string.reload_image))) {
                reloadCurrentImage();
            } else if (title.equalsIgnoreCase(getResources().getString(
                    R.string.vertical_slid))) {
                // The slide item flips its own title and icon, so one menu entry toggles between
                // the two directions, and the choice is saved as page_horizontal.
                item.setTitle(R.string.horizontal_slid).setIcon(horizontalIcon);
                verticalPager.setOrientation(false);
                GestureImageView.verticalPaging = false;
                setPageAnimation(getPageAnimType(), true);
                prefs.edit()
                        .putBoolean("page_horizontal", true)
                        .commit();
            } else if (title.equalsIgnoreCase(getResources().getString(
                    R.string.horizontal_slid))) {
                item.setTitle(R.string.vertical_slid).setIcon(verticalIcon);
                verticalPager.setOrientation(true);
                GestureImageView.verticalPaging = true;
                setPageAnimation(getPageAnimType(), true);
                prefs.edit()
                        .putBoolean("page_horizontal", false)
                        .commit();
            } else if (title.equalsIgnoreCase(getResources().getString(
                    R.string.page_anim))) {
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle(R.string.page_anim)
                        .setSingleChoiceItems(R.array.page_anims, getPageAnimType(),
                                new PageAnimChoiceListener(this)).create();
                dialog.setCancelable(true);
                dialog.show();
            } else if (title.equalsIgnoreCase(getResources().getString(
                    R.string.two_page_cut))) {
                // The menu title flips between cut and uncut, so the same item toggles the mode
                // back and forth.
                // An image index: showPages doubles it to the first half's view.
                pageIndex = pagerAdapter.getCurrentItem();
                showPages(true, false);
                item.setTitle(
                        getResources().getString(R.string.no_cut_two_page))
                        .setIcon(twoPageIcon);
            } else if (title.equalsIgnoreCase(getResources().getString(
                    R.string.no_cut_two_page))) {
                // Here the current item is a half-page index, so halving gives the image index
                // that showPages opens uncut; for example, half 7 becomes image 3.
                pageIndex = pagerAdapter.getCurrentItem() / 2;
                showPages(false, false);
                item.setTitle(getResources().getString(R.string.two_page_cut))
                        .setIcon(cropIcon);
            } else if (title.equalsIgnoreCase(getResources().getString(
                    R.string.manga_mulu))) {
                showChapterList();
            } else if (title.equalsIgnoreCase(getResources().getString(
                    R.string.thumbnails))) {
                showThumbnails();
            } else if (title.equalsIgnoreCase(getResources().getString(
                    R.string.isetting))) {
                Intent intent = new Intent(this, SActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_scale_in, R.anim.ifade_out);
            } else if (title.equalsIgnoreCase(getResources().getString(
                    R.string.save_to_album))) {
                // The saved file is looked up by image index: mirrored into reading order, then
                // halved in two-page mode. Online pages come from the download folder, and local
                // pages use the page's own path.
                String path;
                String fileName;
                int pos = getCurrentIndex();
                // Images are saved by reading-order index, so a right-to-left pager position is
                // mirrored before naming the file.
                if (!scrollMode && rightToLeft) {
                    pos = getPageCount() - pos - 1;
                }
                fileName = FileUtil.getImageName(chapterName,
                        String.valueOf(twoPageMode ? pos / 2 : pos));
                if (!localMode) {
                    path = FileUtil.getImagePath(websites, mangaName, fileName,
                            getApplicationContext());
                } else {
                    path = getPageUrl(twoPageMode ? pos / 2 : pos);
                }

                File fileToSave = new File(path);

                if (path == null || !fileToSave.exists()) {
                    Toast.makeText(getApplicationContext(),
                            R.string.image_not_dl, Toast.LENGTH_SHORT).show();
                } else {
                    // Local copies are named after the file and its folder; this also replaces the
                    // static mangaName with that folder name.
                    if (localMode) {
                        fileName = fileToSave.getName();
                        mangaName = fileToSave.getParentFile().getName();
                    }
                    // The copy goes to the album folder as mangaName_fileName and is then
                    // registered with the gallery and media scanner so it appears in photo apps.
                    String toPath = FileUtil.getAlbumDir(this) + "/" + mangaName
                            + "_" + fileName;
                    FileUtil.copyFile(path, toPath);
                    UiUtils.insertToGallery(this, fileName, toPath);
                    UiUtils.scanMediaFile(toPath, this);
                    Toast.makeText(getApplicationContext(),
                            R.string.save_to_album_toast, Toast.LENGTH_SHORT)
                            .show();
                }

            } else if (title.equalsIgnoreCase(getResources().getString(
                    R.string.share))) {
                startActivity(Intent.createChooser(createShareIntent(),
                        "Share image via..."));
            }
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Volume keys turn pages in reading direction when enabled. When paging right to left, the
     * next reading page has the lower view index, so volume-down subtracts. Returning true
     * consumes the key, so the system volume does not change.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            toggleToolbars(false);
        }
        if (volumeKeyOn) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                if (rightToLeft && !scrollMode) {
                    goToPage(getCurrentIndex() - 1);
                } else {
                    goToPage(getCurrentIndex() + 1);
                }
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                if (rightToLeft && !scrollMode) {
                    goToPage(getCurrentIndex() + 1);
                } else {
                    goToPage(getCurrentIndex() - 1);
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the first key-up of a back press closes the reader, with the same slide-out used by
        // the home button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 模拟系统点击Back键
            finish();
            overridePendingTransition(0, R.anim.slide_out_right);
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * In scroll mode, or when no gesture flag is set, touches go to the views as usual. Otherwise
     * touches that land in the visible bottom toolbar or the brightness panel go only to the
     * views, and all others also pass through gestureDetector.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        boolean isDispatch = false;
        if (scrollMode || (!gestureLeft && !gestureRight)) {
            isDispatch = true;
        } else {
            boolean inToolBar = getSupportActionBar().isShowing() && bottomToolBar != null
                    && isInsideView((int) ev.getX(), (int) ev.getY(), bottomToolBar);
            boolean inBrightness = brightnessLayout != null && brightnessLayout.isShown()
                    && isInsideView((int) ev.getX(), (int) ev.getY(), brightnessLayout);
            isDispatch = inBrightness || inToolBar;
        }
        if (isDispatch) {
            return super.dispatchTouchEvent(ev);
        } else {
            // The non-short-circuit | makes the views receive the event even when the gesture
            // detector has consumed it.
            return gestureDetector.onTouchEvent(ev)
                    | super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Compares a point against the view's on-screen rectangle with inclusive edges. A view at (0,
     * 1700) sized 1080x220 contains y = 1920, its bottom edge.
     */
    boolean isInsideView(int rawX, int rawY, View v) {
        boolean dispatch = false;
        int x = 0;
        int y = 0;
        int width;
        int height;
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        x = loc[0];
        y = loc[1];
        width = v.getWidth();
        height = v.getHeight();

        dispatch = rawX >= x && rawX <= x + width && rawY >= y
                && rawY <= y + height;
        return dispatch;
    }

    /**
     * With animate set, the adapter is reattached through scrollToCurrent so pages already on
     * screen are rebuilt with the new effect.
     */
    void setPageAnimation(int anim, boolean animate) {
        if (verticalPager != null) {
            applyTransition(anim);
            if (animate) {
                scrollToCurrent(false);
            }
        }
    }

    /**
     * Indexes 0 to 3 select standard, accordion, cube-out and stack. A vertical pager uses the V_
     * variants of the last three, and any other index falls back to Standard.
     */
    void applyTransition(int anim) {
        if (verticalPager != null) {

            if (verticalPager.isHorizontal()) {
                switch (anim) {
                    case 0:
                        verticalPager.setTransitionEffect(TransitionEffect.Standard);
                        break;
                    case 1:
                        verticalPager.setTransitionEffect(TransitionEffect.Accordion);
                        break;
                    case 2:
                        verticalPager.setTransitionEffect(TransitionEffect.CubeOut);
                        break;
                    case 3:
                        verticalPager.setTransitionEffect(TransitionEffect.Stack);
                        break;
                    default:
                        verticalPager.setTransitionEffect(TransitionEffect.Standard);
                        break;
                }
            } else {
                switch (anim) {
                    case 0:
                        verticalPager.setTransitionEffect(TransitionEffect.Standard);
                        break;
                    case 1:
                        verticalPager.setTransitionEffect(TransitionEffect.V_Accordion);
                        break;
                    case 2:
                        verticalPager.setTransitionEffect(TransitionEffect.V_CubeOut);
                        break;
                    case 3:
                        verticalPager.setTransitionEffect(TransitionEffect.V_Stack);
                        break;
                    default:
                        verticalPager.setTransitionEffect(TransitionEffect.Standard);
                        break;
                }
            }
        }
    }

    /**
     * Reattaching the adapter rebuilds the visible pages. With reverse set, the position is
     * mirrored so the same reading page stays shown after the direction flips; with 20 pages, item
     * 4 becomes 15.
     */
    void scrollToCurrent(boolean reverse) {
        if (pagerAdapter != null) {
            int position = pagerAdapter.getCurrentItem();
            int target = reverse ? getPageCount() - position - 1 : position;
            verticalPager.setAdapter(pagerAdapter);
            verticalPager.setCurrentItem(target);
        }
    }

    public void showTintColorChooser() {
        int[] colorChoices = {
                Color.WHITE, com.mattyork.a.a_2.F(), com.mattyork.a.a_2.r(), com.mattyork.a.a_2.s(),
                com.mattyork.a.a_2.A(), com.mattyork.a.a_2.i(), com.mattyork.a.a_2.j(),
                com.mattyork.a.a_2.l(), com.mattyork.a.a_2.t(), com.mattyork.a.a_2.o(),};

        // Ten choices with white first; TintColorListener receives the picked color.
        new ColorChooser(this).setTitle("").setColors(colorChoices)
                .setListener(new TintColorListener(this)).build().show();
    }

    /**
     * Scroll-mode counterpart of applyBackground. Only a position whose view holder is attached
     * can be tinted; others get their tint when bound.
     */
    void tintPage(int index) {
        if (index < getPageCount()) {
            PhotoViewHolder holder = (PhotoViewHolder) recyclerView.findViewHolderForAdapterPosition(index);

            if (holder != null) {
                if (imageTintColor != 0) {
                    holder.imageView.setColorFilter(imageTintColor,
                            PorterDuff.Mode.MULTIPLY);
                } else {
                    holder.imageView.clearColorFilter();
                }
            }
        }
    }

    /**
     * Pager pages are found by tag; with no tint both the image and its frame get a white
     * background and the filter is cleared.
     */
    void applyBackground(int pageIndex) {
        int color = imageTintColor == 0 ? Color.WHITE
                : imageTintColor;
        ManhuaGestureImageRL page = findPageView(pageIndex);
        if (page != null) {
            page.imageView.setBackgroundColor(color);
            page.setBackgroundColor(color);
            if (imageTintColor != 0) {
                page.imageView.setColorFilter(color,
                        PorterDuff.Mode.MULTIPLY);
            } else {
                page.imageView.clearColorFilter();
            }
        }

    }

    /**
     * The stored animation index (0 to 3) is used only in portrait with the orientation not locked
     * to landscape; otherwise 0 is returned. For example, a stored 2 gives 0 in landscape.
     */
    int getPageAnimType() {
        int index = prefs.getInt("page_anim_type", 0);
        return index >= 0 && index <= 3
                && (!isLandscape() && orientationType != 1) ? index : 0;
    }

    boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * With no cached chapters, chapterCount is 0 and the list is fetched by ChapterListCallback.
     * Otherwise the current chapter's position is looked up by name.
     */
    void loadChapterList() {
        ManhuaDetailAC.chapters = new ChapterList(FileUtil.readCachedJson(this, mangaLink));
        chapterCount = ManhuaDetailAC.chapters.size();
        if (ManhuaDetailAC.chapters.isEmpty()) {
            HttpUtil.get(mangaLink, new ChapterListCallback(this));
        } else {
            chapterIndex = ManhuaDetailAC.chapters.indexOf(chapterName);
        }
    }

    /**
     * 初始化ImageLoader
     *
     * @param threadPriority
     * @param context
     */
    public static void initImageLoader(int threadPriority, Context context, boolean forceReset) {
        // forceReset runs the reset call first, so the check below builds a fresh configuration.
        // Otherwise an existing configuration, and its thread priority, is kept.
        if (forceReset) {
            // destroy clears the loader's configuration, so the init check below builds a new one.
            ImageLoader.getInstance().destroy();
        }
        if (!ImageLoader.getInstance().isInited()) {
            // Downloads go through ImageDownloader and are stored in UrlFileCache inside the app
            // cache directory, the folder checkDiskSpace measures.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                    .imageDownloader(new ImageDownloader(context))
                    .diskCache(new UrlFileCache(
                            new File(FileUtil.getCacheDir(context))))
                    .threadPriority(threadPriority).build();
            ImageLoader.getInstance().init(config);
        }
    }

    /**
     * Unconditional version of initImageLoader with forceReset set: the loader is rebuilt with the
     * given thread priority.
     */
    public static void resetImageLoader(int threadPriority, Context context) {
        ImageLoader.getInstance().destroy();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .imageDownloader(new ImageDownloader(context))
                .diskCache(new UrlFileCache(
                        new File(FileUtil.getCacheDir(context))))
                .threadPriority(threadPriority).build();
        ImageLoader.getInstance().init(config);

    }

    public void showInterstitialAd() {
        if (adUtil == null) {
            adUtil = new AdUtil();
        }
        adUtil.showInterstitialAd(this, SharedApplication.getInstance().getInterstitialId());
    }

    /**
     * Creates the AdUtil used later by showToolbars, hideBanner and bringBannerToFront, so ad
     * calls made after onCreate have an instance.
     */
    void loadInterstitialAd() {
        if (adUtil == null) {
            adUtil = new AdUtil();
        }
        adUtil.loadInterstitialAd(this, SharedApplication.getInstance().getInterstitialId());
    }

    /**
     * Builds the reader's views before any pages load: the info handler, toolbar buttons, settings
     * panel, chapter and thumbnail grids, then exactly one page container (list or pager), and
     * finally the brightness panel. The brightness panel is built last, because enableNightMode
     * adds its dim layer to readerLayout above the page container.
     */
    void initViews() {


        handler = new Handler(new InfoUpdateCallback(this));
        // Message 1 is delivered after one second and message 0 after two seconds, both to
        // InfoUpdateCallback.
        handler.sendEmptyMessageDelayed(1, 1000);
        handler.sendEmptyMessageDelayed(0, 2000);
        bottomToolBar = (LinearLayout) findViewById(R.id.bottomToolBar);
        pageText = (TextView) findViewById(R.id.pageTV);
        statusText = (TextView) findViewById(R.id.statusTV);
        infoLayout = (LinearLayout) findViewById(R.id.infoLL);
        batteryProgress = (ArcProgress) findViewById(R.id.battery_progress);
        if (scrollMode) {
            // In scroll mode the status line is filled at once; pageData is still null here, so
            // the page text reads "0 / 0".
            onPageChanged(pageIndex);
        }

        pageSeekBar = (SeekBar) findViewById(R.id.pSeekBar);
        pageSeekBar.setOnSeekBarChangeListener(new PageSeekListener(this));

        // pagerAdapter is still null on the first call from onCreate, so the seek bar starts at 0
        // until onPageChanged moves it. Its progress is in reading order, mirrored for right to
        // left.
        if (pagerAdapter != null) {
            int progress = pagerAdapter.getCurrentItem();
            if (rightToLeft) {
                progress = getPageCount() - progress - 1;
            }
            pageSeekBar.setProgress(progress);
        }

        ImageButton orientationBtn = (ImageButton) findViewById(R.id.lockOrientationBtn);
        orientationBtn.setOnClickListener(new OrientationButtonListener(this));
        orientationBtn.setImageDrawable(new IconDrawable(this, MaterialIcons.md_screen_rotation)
                .colorRes(R.color.white).actionBarSize().alpha(200));

        ImageButton brightnessBtn = (ImageButton) findViewById(R.id.brightnessAdjustBtn);
        brightnessBtn.setOnClickListener(new BrightnessButtonListener(this));

        ImageButton cropBtn = (ImageButton) findViewById(R.id.cropBtn);
        cropBtn.setOnClickListener(new CropButtonListener(this));
        cropBtn.setImageDrawable(new IconDrawable(this, MaterialIcons.md_crop)
                .colorRes(R.color.white).actionBarSize().alpha(200));

        ImageButton settingBtn = (ImageButton) findViewById(R.id.readSettindBtn);
        settingBtn.setOnClickListener(new ReadSettingButtonListener(this));

        ImageButton reloadBtn = (ImageButton) findViewById(R.id.reloadBtn);
        reloadBtn.setOnClickListener(new ReloadButtonListener(this));
        reloadBtn.setImageDrawable(new IconDrawable(this, IoniconsIcons.ion_wand)
                .colorRes(R.color.white).actionBarSize().alpha(200));

        settingBtn.setImageDrawable(new IconDrawable(this, IoniconsIcons.ion_android_options)
                .colorRes(R.color.white).actionBarSize().alpha(200));

        brightnessBtn.setImageDrawable(new IconDrawable(this, IoniconsIcons.ion_android_bulb)
                .colorRes(R.color.white).sizeDp(25).alpha(200));



        ImageButton preChBtn = (ImageButton) findViewById(R.id.preChBtn);
        preChBtn.setImageDrawable(new IconDrawable(this, IoniconsIcons.ion_chevron_left)
                .colorRes(R.color.white).sizeDp(20).alpha(190));
        preChBtn.setOnClickListener(new PreviousChapterButtonListener(this));

        ImageButton nextChBtn = (ImageButton) findViewById(R.id.nextChBtn);
        nextChBtn.setImageDrawable(new IconDrawable(this, IoniconsIcons.ion_chevron_right)
                .colorRes(R.color.white).sizeDp(20).alpha(190));
        nextChBtn.setOnClickListener(new NextChapterButtonListener(this));

        previousButton = (ImageButton) findViewById(R.id.previousBtn);
        previousButton.setOnClickListener(new PreviousPageButtonListener(this));

        nextButton = (ImageButton) findViewById(R.id.nextBtn);
        nextButton.setOnClickListener(new NextPageButtonListener(this));


        initReadSettings();
        initChapterGrid();
        initThumbnailGrid();
        if (!showInfo) {
            infoLayout.setVisibility(View.GONE);
        }
        // Only the container for the current mode is created; switchReadMode builds the other one
        // when the mode changes.
        if (scrollMode) {
            initScrollView();
        } else {
            initPager();
        }

        initBrightnessView();
    }

    /**
     * The pager position is mirrored into reading order, then the image URL and referer are taken
     * by image index. For example, with 10 images cut into 20 halves paged right to left, item 5
     * becomes 14, so image 7 is reloaded. In scroll mode only an attached holder can be reloaded.
     */
    void reloadCurrentImage() {
        if (pageData == null) {
            return;
        }
        if (!scrollMode) {
            if (pagerAdapter != null
                    && pagerAdapter.imageLoader != null && pageData != null) {
                int index = (pagerAdapter.getCurrentItem());
                if (rightToLeft) {
                    index = getPageCount() - index - 1;
                }
                pagerAdapter.imageLoader.load(chapterIndex, index,
                        chapterName, pageData.getUrl(twoPageMode ? index / 2 : index),
                        pageData.getReferer(twoPageMode ? index / 2 : index),
                        twoPageMode, true);

            }
        } else {
            PhotoViewHolder holder = (PhotoViewHolder) recyclerView.findViewHolderForAdapterPosition(getCurrentIndex());
            if (holder != null) {
                scrollAdapter.loadPage(holder, getCurrentIndex(), true);
            }
        }
    }

    /**
     * Both the pager and the fling detector are created once and reused when switchReadMode
     * returns from scroll mode. An offscreen limit of 1 keeps one page on each side alive, which
     * is what findPageView can reach.
     */
    void initPager() {
        if (verticalPager == null) {

            verticalPager = new VerticalManhuaPager(
                    this);
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            verticalPager.setLayoutParams(params);
            verticalPager.setOffscreenPageLimit(1);
            verticalPager.setClickable(true);
            verticalPager.setGestureDetector(this);
            verticalPager.reader = this;
            verticalPager.setOrientation(GestureImageView.verticalPaging);

            verticalPager.setTransitionEffect(TransitionEffect.Standard);

            readerLayout.addView(verticalPager);

        }

        if (gestureDetector == null) {
            // dispatchTouchEvent uses this detector only outside scroll mode, and switching to
            // scroll mode clears the gesture flags that enable it.
            gestureDetector = new GestureDetector(this, new FlingPageListener(this));
            readerLayout.setOnTouchListener(new ReaderTouchListener(this));
        }
    }

    /**
     * Creates the list once, full size. ReaderLayoutManager receives an extra bottom margin of 100
     * dp on KitKat and later, 120 dp before. Taps reach TapGestureListener through a
     * GestureDetectorCompat fed by an item touch listener, and ScrollPageListener follows
     * scrolling.
     */
    void initScrollView() {
        if (recyclerView == null) {
            recyclerView = new RecyclerView(this);
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            recyclerView.setLayoutParams(params);
            readerLayout.addView(recyclerView);


            recyclerView.setHasFixedSize(false);
            recyclerView.setItemViewCacheSize(2);
            int extraSpace ;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                extraSpace = 100;
            } else {
                extraSpace = 120;
            }
            int extraBottomMargin = UiUtils.dpToPx(extraSpace, this);

            layoutManager = new ReaderLayoutManager(
                    this,this,extraBottomMargin);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            final android.support.v4.view.GestureDetectorCompat tapGestureDetector =
                    new android.support.v4.view.GestureDetectorCompat(this, new TapGestureListener(this));

            recyclerView.addOnItemTouchListener(new ScrollItemTouchListener(this, tapGestureDetector));

            recyclerView.addOnScrollListener(new ScrollPageListener(this));
        }
    }

    /**
     * Applies the effect at once, then persists it; commit writes synchronously.
     */
    void savePageAnim(int anim) {
        setPageAnimation(anim, true);
        prefs.edit().putInt("page_anim_type", anim).commit();
    }

    /**
     * The panel is inflated once here and reused by every showReadSettings call; its check items
     * start from the values onCreate read from preferences.
     */
    void initReadSettings() {
        settingsView = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.read_setting, null, false);

        volKeyCheck = (CheckedTextView) settingsView.findViewById(R.id.volKeyCheckTV);
        infoCheck = (CheckedTextView) settingsView.findViewById(R.id.infoCheckTV);
        tapZoomCheck = (CheckedTextView) settingsView.findViewById(R.id.tapzoomCheckTV);
        bgCheck = (CheckedTextView) settingsView.findViewById(R.id.bgCheckTV);

        volKeyCheck.setChecked(volumeKeyOn);
        volKeyCheck.setOnClickListener(new VolumeKeyCheckListener(this));

        infoCheck.setChecked(showInfo);
        infoCheck.setOnClickListener(new InfoCheckListener(this));


        tapZoomCheck.setChecked(doubleTapZoom);
        tapZoomCheck.setOnClickListener(new TapZoomCheckListener(this));

        bgCheck.setChecked(blackBackground);
        bgCheck.setOnClickListener(new BackgroundCheckListener(this));
        settingsView.findViewById(R.id.tintTV).setOnClickListener(new TintButtonListener(this));
    }

    void registerBatteryReceiver() {
        // battery receiver
        batteryReceiver = new BatteryReceiver(this);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
        // state right after registering.
        registerReceiver(batteryReceiver, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Converts the current position to a reading-order image index, removes the old container and
     * builds the other. For example, paging right to left over 20 halves at item 4 gives 15,
     * halved to image 7; showPages then opens the first half of image 7 in the new view. Nothing
     * is rebuilt when the other container does not exist. changeMode persists the new mode.
     */
    void switchReadMode(boolean scroll, boolean changeMode, boolean toLeft) {
        pageIndex = getCurrentIndex();
        if (toLeft) {
            pageIndex = getPageCount() - pageIndex - 1;
        }

        if (twoPageMode) {
            pageIndex = pageIndex / 2;
        }

        if (scroll) {
            scrollMode = true;
            gestureRight = false;
            gestureLeft = false;
            if (verticalPager != null) {
                verticalPager.removeAllViews();
                readerLayout.removeView(verticalPager);
                verticalPager = null;
                pagerAdapter = null;
                initScrollView();
                showPages(twoPageMode, false);
            }

        } else {
            scrollMode = false;
            if (recyclerView != null) {
                recyclerView.removeAllViews();
                readerLayout.removeView(recyclerView);
                recyclerView = null;
                scrollAdapter = null;

                initPager();
                showPages(twoPageMode, false);
            }
        }

        // The new container was added on top of readerLayout, so the night-mode dim layer is
        // raised above it again.
        if (dimView != null && dimView.isShown()) {
            dimView.bringToFront();
        }
        if (changeMode) {
            prefs.edit().putBoolean("scroll_mode", scrollMode).commit();
        }
    }

    /**
     * Refreshes the settings panel and shows it. Each radio listener is removed before its checked
     * state is set and attached again afterwards, so restoring the current state does not fire the
     * change handlers. The paging-direction buttons map p3 to vertical, p2 to right to left and p1
     * to left to right, and rad1 to rad4 map to animation types 0 to 3.
     */
    void showReadSettings() {
        hideToolbars(false);
        View radiosLayout = settingsView.findViewById(R.id.radioView);
        if (isLandscape() || scrollMode) {
            radiosLayout.setVisibility(View.GONE);
        } else {
            radiosLayout.setVisibility(View.VISIBLE);
        }
        RadioGroup rg = (RadioGroup) settingsView.findViewById(R.id.scrollModeRG);
        rg.setOnCheckedChangeListener(null);
        if (scrollMode) {
            ((RadioButton) rg.getChildAt(0)).setChecked(true);
        } else {
            ((RadioButton) rg.getChildAt(1)).setChecked(true);
        }
        rg.setOnCheckedChangeListener(new ScrollModeChangeListener(this, rg, radiosLayout));

        // disable single page for landscape
        if (isLandscape()) {
            // INVISIBLE rather than GONE keeps the radio row's spacing while the option is
            // unavailable.
            rg.getChildAt(1).setVisibility(View.INVISIBLE);
        } else {
            rg.getChildAt(1).setVisibility(View.VISIBLE);
        }

        // to left/right/vertical
        RadioButton p1 = (RadioButton) settingsView.findViewById(R.id.p1);
        RadioButton p2 = (RadioButton) settingsView.findViewById(R.id.p2);
        RadioButton p3 = (RadioButton) settingsView.findViewById(R.id.p3);

        p1.setOnCheckedChangeListener(null);
        p2.setOnCheckedChangeListener(null);
        p3.setOnCheckedChangeListener(null);
        if (GestureImageView.verticalPaging) {
            p3.setChecked(true);
            p1.setChecked(false);
            p2.setChecked(false);
        } else if (rightToLeft) {
            p3.setChecked(false);
            p1.setChecked(false);
            p2.setChecked(true);
        } else {
            p3.setChecked(false);
            p1.setChecked(true);
            p2.setChecked(false);
        }
        // Each direction listener gets the other two buttons so it can uncheck them.
        p3.setOnCheckedChangeListener(new VerticalPagingListener(this, p1, p2));

        p1.setOnCheckedChangeListener(new NormalPagingListener(this, p3, p2));

        p2.setOnCheckedChangeListener(new ToLeftPagingListener(this, p1, p3));

        // animations
        RadioButton anim0 = (RadioButton) settingsView.findViewById(R.id.rad1);
        RadioButton anim1 = (RadioButton) settingsView.findViewById(R.id.rad2);
        RadioButton anim2 = (RadioButton) settingsView.findViewById(R.id.rad3);
        RadioButton anim3 = (RadioButton) settingsView.findViewById(R.id.rad4);

        anim0.setOnCheckedChangeListener(null);
        anim1.setOnCheckedChangeListener(null);
        anim2.setOnCheckedChangeListener(null);
        anim3.setOnCheckedChangeListener(null);
        switch (getPageAnimType()) {
            case 0:
                anim0.setChecked(true);
                anim1.setChecked(false);
                anim2.setChecked(false);
                anim3.setChecked(false);
                break;
            case 1:
                anim1.setChecked(true);
                anim0.setChecked(false);
                anim2.setChecked(false);
                anim3.setChecked(false);
                break;
            case 2:
                anim2.setChecked(true);
                anim0.setChecked(false);
                anim1.setChecked(false);
                anim3.setChecked(false);
                break;
            case 3:
                anim3.setChecked(true);
                anim0.setChecked(false);
                anim1.setChecked(false);
                anim2.setChecked(false);
                break;
        }
        anim0.setOnCheckedChangeListener(new StandardAnimListener(this, anim1, anim2, anim3));

        anim1.setOnCheckedChangeListener(new AccordionAnimListener(this, anim0, anim2, anim3));

        anim2.setOnCheckedChangeListener(new CubeAnimListener(this, anim0, anim1, anim3));

        anim3.setOnCheckedChangeListener(new StackAnimListener(this, anim0, anim1, anim2));

        int wd = UiUtils.dpToPx(320, this);
        // 320 dp wide and centered; the new window replaces popupWindow, which
        // onConfigurationChanged dismisses on rotation.
        popupWindow = new PopupWindow(settingsView, wd,
                LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.half_black_transparent_bg));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(readerLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * Callers set rightToLeft and GestureImageView.verticalPaging first; this persists both,
     * applies the pager orientation and effect, and rebuilds the pages, mirroring the position
     * when rotate says the direction reversed.
     */
    void applyPagingDirection(boolean rotate) {
        prefs.edit()
                .putBoolean("is_to_left", rightToLeft)
                .commit();
        verticalPager.setOrientation(GestureImageView.verticalPaging);
        applyTransition(getPageAnimType());
        scrollToCurrent(rotate);
        prefs.edit()
                .putBoolean("page_horizontal", !GestureImageView.verticalPaging)
                .commit();
    }

    /**
     * The moon and sun icons mark night and day mode. The seek bar starts from the stored dim
     * level in night mode, or from the system brightness otherwise. Its listener is attached only
     * after that initial setProgress, so the starting value is not reported as a change.
     */
    void initBrightnessView() {
        IconDrawable sunDrawable = new IconDrawable(this, IoniconsIcons.ion_ios_sunny)
                .color(Color.WHITE).sizeDp(30).alpha(200);

        IconDrawable moonDrawable = new IconDrawable(this, IoniconsIcons.ion_ios_moon)
                .color(Color.WHITE).sizeDp(30).alpha(200);

        brightnessLayout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.brightness_ll, null, false);

        brightnessModeButton = (ImageButton) brightnessLayout.findViewById(R.id.iBrightnessModeBtn);

        nightMode = prefs.getBoolean("night_mode_enabled", false);
        if (nightMode) {
           brightnessModeButton.setImageDrawable(moonDrawable);
        } else {
            brightnessModeButton.setImageDrawable(sunDrawable);
        }

        LinearLayout iuBrightnessModeLayout = (LinearLayout) brightnessLayout
                .findViewById(R.id.iBrightnessModeLL);
        final TextView dayNightTV = (TextView) brightnessLayout
                .findViewById(R.id.dayNightTV);
        if (nightMode) {
            dayNightTV
                    .setText(getResources().getString(R.string.night));
        }
        iuBrightnessModeLayout.setOnClickListener(new DayNightListener(this, sunDrawable, dayNightTV, moonDrawable));

        useSystemBrightness = prefs.getBoolean(
                "useBrightnessSystem",
                false);


        LinearLayout systemBrightLayout = (LinearLayout) brightnessLayout
                .findViewById(R.id.useSystemBrightLL);
        final CheckBox systemBrightnessCheck = (CheckBox) brightnessLayout
                .findViewById(R.id.useSystemBrightCheckbox);
        // The row itself is clickable; the listener gets the checkbox so it can update it together
        // with the preference.
        systemBrightLayout.setOnClickListener(new SystemBrightnessListener(this, systemBrightnessCheck));

        if (useSystemBrightness) {
            systemBrightnessCheck.setChecked(true);
        }

        brightnessSeekBar = (SeekBar) brightnessLayout
                .findViewById(R.id.iBrightnessSeekBar);
        if (!nightMode) {
            disableNightMode();
        } else {
            enableNightMode();
        }
        brightnessSeekBar
                .setOnSeekBarChangeListener(new BrightnessSeekListener(this));
    }

    /**
     * 300x80 dp panel at the bottom, raised by its own height so it clears the bottom toolbar
     * area.
     */
    void showBrightnessPopup() {
        hideToolbars(false);
        UiUtils.getScreenSize(this);
        int maxHeight = UiUtils.dpToPx(80, this);
        int maxWidth = UiUtils.dpToPx(300, this);
        popupWindow = new PopupWindow(brightnessLayout, maxWidth,
                maxHeight, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.half_black_transparent_bg));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(readerLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, maxHeight);
    }

    void initChapterGrid() {
        LayoutInflater inflater =
                (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        menuGrid = (GridView) inflater.inflate(R.layout.mulugrid, null, false);
        // Local chapters are listed in a single column.
        if (localMode) {
            menuGrid.setColumnWidth(GridView.AUTO_FIT);
            menuGrid.setNumColumns(1);
        }
        chapterListAdapter = new ChapterListAdapter(this);
        menuGrid.setAdapter(chapterListAdapter);
        menuGrid.setOnItemClickListener(new ChapterItemClickListener(this));
    }

    void showChapterList() {
        if (menuGrid != null && chapterListAdapter != null) {
            if (popupWindow != null && popupWindow.isShowing()) {
                return;
            }
            hideToolbars(false);
            int[] screenWH =
                    UiUtils.getScreenSize(this);
            // 90 percent by 80 percent of the screen: 972x1536 on 1080x1920. A popup already
            // showing stops the call.
            popupWindow = new PopupWindow(menuGrid, (int) (screenWH[0] * 0.9),
                    (int) (screenWH[1] * 0.8), true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.half_black_transparent_bg));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAtLocation(readerLayout, Gravity.CENTER, 0, 0);
            chapterListAdapter.notifyDataSetChanged();
        }
    }

    void initThumbnailGrid() {
        LayoutInflater inflater =
                (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        thumbnailGrid = (GridView) inflater.inflate(
                R.layout.thumbnailgrid, null, false);
        thumbnailAdapter = new ThumbnailAdapter(this);
        thumbnailGrid.setOnItemClickListener(new ThumbnailItemClickListener(this));

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            int gutterHeight = UiUtils
                    .dpToPx(20, getApplicationContext());
            // In landscape the grid keeps 20 dp side margins and 50 dp (2.5 times) top and bottom.
            params.setMargins(gutterHeight, (int) (gutterHeight * 2.5),
                    gutterHeight, (int) (gutterHeight * 2.5));
            thumbnailGrid.setLayoutParams(params);
        }
    }

    void showThumbnails() {
        if (thumbnailGrid != null && thumbnailAdapter != null) {
            hideToolbars(false);
            int[] screenWH =
                    UiUtils.getScreenSize(this);
            // The thumbnail grid covers the whole screen; its adapter is set after the popup
            // opens.
            popupWindow = new PopupWindow(thumbnailGrid, screenWH[0],
                    screenWH[1], true);
            popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.half_black_transparent_bg));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation(readerLayout, Gravity.CENTER, 0, 0);
            }
            thumbnailGrid.setAdapter(thumbnailAdapter);
        }
    }

    /**
     * The banner needs a non-ad-free user, a banner-enabled application (a missing instance counts
     * as enabled), portrait orientation and ads being available.
     */
    final boolean canShowBanner() {
        return !UiUtils.isAdFree()
                && (SharedApplication.getInstance() == null || SharedApplication.getInstance().isBannerEnabled())
                && getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE
                && MangaReader.adsAvailable();
    }

    /**
     * Only chapters under 150 images are probed, and only their first MAX_PROBE images that are
     * already on disk. Each probe decodes the bounds alone. Resetting retryCount lets a new
     * chapter count from zero even after NO_RETRY was set. For example, an 8-image chapter probes
     * all 8 and returns as soon as checkWidePage switches modes.
     */
    boolean detectTwoPageMode() {
        boolean result = false;
        retryCount = 0;
        String imageName;
        File fileToLoad;
        BitmapFactory.Options options;
        int width;
        int height;
        // probe first 10 images
        int size = pageData.size();
        if (size < 150) {
            int max = size > MangaReader.MAX_PROBE ? MangaReader.MAX_PROBE
                    : size;
            for (int i = 0; i < max; i++) {
                imageName = FileUtil.getImageName(chapterName, String.valueOf(i));
                fileToLoad = new File(FileUtil.getImagePath(websites,mangaName,
                        imageName, this));
                if (fileToLoad.exists()) {
                    options = decodeBounds(fileToLoad.getPath());
                    width = options.outWidth;
                    height = options.outHeight;
                    if (checkWidePage(width > height, size)) {
                        return true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Decoding with inJustDecodeBounds fills only outWidth and outHeight without allocating
     * pixels; a file that cannot be decoded reports -1 for both, which counts as not wide.
     */
    public static BitmapFactory.Options decodeBounds(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options;
    }

    // switches to two-page mode once enough wide pages have been seen
    boolean checkWidePage(boolean landscape, int total) {
        // retryCount counts wide images seen, not consecutive ones. Two-page mode is chosen at 6
        // wide images, or earlier when every page of a chapter with more than 2 pages was wide.
        // For example, a 4-page chapter with 4 wide images switches, while a 2-page one never
        // does.
        if (landscape && retryCount != NO_RETRY && !twoPageMode) {
            retryCount++;
            if (retryCount >= 6 || (retryCount == total && retryCount > 2)) {
                twoPageMode = true;
                retryCount = NO_RETRY;
                return true;
            }
        }
        return false;
    }

    boolean isChineseSite() {
        String siteName = SharedApplication.getInstance().getSiteName(websites);
        return siteName != null && siteName.contains("中文");
    }

    /**
     * Sibling folders of the chapter are the local chapter list, sorted by FileNameComparator.
     * chapterIndex is counted from the end of that order, so with 5 folders the one at sorted
     * position 1 gets index 3.
     */
    void loadLocalChapters() {
        if (localPath != null) {
            File localFile = new File(localPath);
            if (localFile != null) {
                File parentDir = localFile.getParentFile();
                if (parentDir != null) {
                    File[] children = parentDir.listFiles(new ImageFolderFilter(this));
                    ArrayList<File> files = new ArrayList<File>(
                            Arrays.asList(children));
                    sortFiles(files);
                    imageFiles = files;
                    chapterCount = imageFiles.size();
                    int index = 0;
                    for (File f : files) {
                        if (f.getPath().equals(localPath)) {
                            chapterIndex = files.size() - index - 1;
                            break;
                        }
                        index++;
                    }
                }
            }
        }
    }

    void sortFiles(ArrayList<File> localFiles) {
        Collections.sort(localFiles, new FileNameComparator(this));
    }

    /**
     * Lists the folder's images in sorted order and wraps them in the same PageList form as online
     * chapters, with "pId" as the index and "pUrl" as the file path, so the adapters handle both
     * alike. An empty folder leaves the loading spinner up.
     */
    void loadLocalPages() {
        pageData = null;
        JSONArray dataArray = null;
        ArrayList<JSONObject> pageList = new ArrayList<JSONObject>();
        File localFolder = new File(localPath);
        File[] children = localFolder.listFiles(new ImageFileFilter());

        ArrayList<File> files = new ArrayList<File>(
                Arrays.asList(children));
        sortFiles(files);
        JSONObject pageObject;
        int index = 0;
        for (File f : files) {
            pageObject = new JSONObject();
            try {
                pageObject.put("pId", index).put(
                        "pUrl", f.getPath());
            } catch (JSONException e) {
            }
            pageList.add(pageObject);
            index++;
        }
        dataArray = new JSONArray(pageList);
        pageData = new PageList(dataArray);
        if (pageData != null && pageData.size() > 0) {
            if (!pageCutUnknown) {
                if (chinese) {
                    detectTwoPageMode();
                }
            }
            // The last argument is false, so local chapters skip checkDiskSpace's download pass.
            showPages(resolveTwoPageMode(pageData), false);
        } else {
            showLoading();
        }
    }

    /**
     * Cached pages are shown first when present; ChapterPagesCallback then handles the freshly
     * requested list.
     */
    void loadOnlinePages() {
        pageData = null;
        loadCachedPages();
        if (!TextUtils.isEmpty(chapterJsonUrl)) {
            HttpUtil.get(chapterJsonUrl, new ChapterPagesCallback(this));
        }
    }

    /**
     * The spinner appears at once. OpenChapterRunnable runs after 150 ms and
     * ChapterLoadCheckRunnable after 5 seconds, each on a handler created on the calling thread.
     */
    final void openChapter(final int index) {
        showLoading();
        new Handler().postDelayed(new OpenChapterRunnable(this, index), 150);
        new Handler().postDelayed(new ChapterLoadCheckRunnable(this), 5000);
    }


    /**
     * Opens chapterIndex - 1 at its first page; goToPage calls this when stepping past the last
     * reading page. At index 0 a toast is shown instead.
     */
    final void previousChapter() {
        if (chapterIndex <= 0) {
            Toast.makeText(getApplicationContext(), R.string.last_ch,
                    Toast.LENGTH_SHORT).show();

        }else {
            pageIndex = 0;
            openChapter(--chapterIndex);
        }
    }

    void clearPageState() {
        gestureLeft = gestureRight = false;
    }

    /**
     * Opens chapterIndex + 1, at its last page when isNext is set (as goToPage does when stepping
     * before reading page 0), otherwise at page 0. At the last index a toast is shown instead.
     */
    void nextChapter(boolean isNext) {
        if (chapterIndex < chapterCount - 1) {
            if (isNext) {
                pageIndex = LAST_PAGE;
            } else {
                pageIndex = 0;
            }
            openChapter(++chapterIndex);
        } else {
            Toast.makeText(getApplicationContext(), R.string.first_ch,
                    Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns true only when a non-empty cached page list was shown. That path passes true to
     * showPages, so checkDiskSpace also starts downloading the pages.
     */
    private boolean loadCachedPages() {
        String s = FileUtil.readCachedJson(this, chapterJsonUrl);
        if (s == null || (chapterJsonUrl.length() == 0)) {
            showLoading();
        } else {
            pageData = new PageList(s);
            if (pageData != null && pageData.size() > 0) {
                if (!pageCutUnknown) {
                    if (chinese) {
                        detectTwoPageMode();
                    }
                }

                showPages(resolveTwoPageMode(pageData), true);
                return true;
            }
        }
        return false;
    }

    /**
     * Opens CroperAc on the current page's file (the crop action and the crop button).
     */
    void startCrop() {
        // Without a page list there is nothing to crop; without mounted external storage a note is
        // shown instead.
        int pos;
        if (pageData == null) {
            return;
        }
        if (!FileUtil.isSdCardMounted()) {
            Toast.makeText(getApplicationContext(),
                    R.string.insert_sd_note, Toast.LENGTH_SHORT).show();
            return;
        }
        pos = getCurrentIndex();
        // Page files are named in reading order, so a right-to-left position is mirrored first.
        if (rightToLeft && !scrollMode) {
            pos = getPageCount() - pos - 1;
        }
        Intent intent = new Intent(this, CroperAc.class);
        intent.putExtra("pageId", pos);
        intent.putExtra("volName", chapterName);
        intent.putExtra("isTwoPageVol", twoPageMode);
        // The file is named by image index, so a two-page position is halved, while the pageId
        // extra keeps the unhalved reading position.
        intent.putExtra(
                "imagePath",
                FileUtil.getImagePath(
                        websites,
                        mangaName,
                        FileUtil.getImageName(chapterName,
                                String.valueOf(twoPageMode ? pos / 2
                                        : pos)),
                        getApplicationContext()));
        startActivity(intent);
    }

    void showLoading() {
        // A new spinner is built only when none is attached; showPages removes it and nulls the
        // field.
        if (loadingBar == null || loadingBar.getParent() == null) {
            loadingBar = new GoogleProgressBar(this);
            int size = UiUtils.dpToPx(40, this);
            LayoutParams params = new LayoutParams(size, size);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            loadingBar.setVisibility(View.VISIBLE);
            loadingBar.bringToFront();
            loadingBar.setIndeterminateDrawable(new FoldingCirclesDrawable.Builder(this)
                    .colors(getResources().getIntArray(R.array.google_colors)).build());
            readerLayout.addView(loadingBar, params);
        }
    }

    /**
     * twoPageMode is set first because getPageCount, which every later step uses, doubles with it.
     * A stored image index is doubled to its first half in two-page mode, and LAST_PAGE jumps to
     * the final item. After placing the list, the seek bar range is set and the disk check (and
     * download when asked) runs.
     */
    private void setupScrollAdapter(boolean twoPage, boolean checkDiskSpace) {
        MangaReader.twoPageMode = twoPage;
        scrollAdapter = new ScrollPageAdapter(pageData, chapterName,this,this);
        recyclerView.setAdapter(scrollAdapter);
        if (pageIndex >= 0 && pageIndex < getPageCount()) {
            if (twoPage) {
                setCurrentPage(pageIndex * 2);
            } else {
                setCurrentPage(pageIndex);
            }
        } else if (pageIndex == LAST_PAGE) {
            pageIndex = getPageCount() - 1;
            setCurrentPage(pageIndex);
        }
        onPageChanged(pageIndex);
        pageProgressBar.setMax(getPageCount());
        bringBannerToFront();
        if (pageSeekBar != null) {
            pageSeekBar.setMax(getPageCount() - 1);
        }
        checkDiskSpace(checkDiskSpace);

        // Toolbars are hidden without animation so the new chapter opens full screen.
        hideToolbarsNow();
    }

    /**
     * Single entry point for displaying a loaded page list: the spinner is removed and the adapter
     * for the current mode is installed. restart is passed on as the disk-check flag that starts
     * downloading.
     */
    void showPages(boolean twoPage, boolean restart) {
        pageProgressBar.setMax(getPageCount());
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
            readerLayout.removeView(loadingBar);
            loadingBar = null;
        }

        if (scrollMode) {
            setupScrollAdapter(twoPage, restart);
        } else {
            setupPagerAdapter(twoPage, restart);
        }

    }

    /**
     * Returns without a pager or page list. The stored image index becomes a view index. For
     * example, with 10 images in two-page mode, image 3 becomes item 6, and right to left it
     * becomes 20 - 6 - 1 = 13. LAST_PAGE becomes the last item before mirroring, so right-to-left
     * readers land on view 0.
     */
    private void setupPagerAdapter(boolean twoPage, boolean checkDiskSpace) {
        if (verticalPager == null || pageData == null) {
            return;
        }
        MangaReader.twoPageMode = twoPage;
        pagerAdapter = new MangaPagerAdapter(getApplicationContext(), this,
                pageData, chapterName, twoPage, chapterIndex, verticalPager);
        pagerAdapter.setPageListener(new PagerPageListener(this));
        if (verticalPager != null) {
            setPageAnimation(getPageAnimType(), false);
            verticalPager.setAdapter(pagerAdapter);

            if (pageIndex > 0 && pageIndex < getPageCount()) {
                if (twoPage) {
                    pageIndex *= 2;
                }
            } else if (pageIndex == LAST_PAGE) {
                pageIndex = getPageCount() - 1;
            }

            if (rightToLeft && !scrollMode) {
                pageIndex = getPageCount() - pageIndex - 1;
            }

            verticalPager.setCurrentItem(pageIndex);
            checkDiskSpace(checkDiskSpace);

        }

        if (pageSeekBar != null) {
            pageSeekBar.setMax(getPageCount() - 1);
        }
    }

    /**
     * Below 5 MB free in the cache directory, diskSpaceLow is set and a toast appears once per
     * reader. Otherwise the flag is cleared and, when asked, every missing page is downloaded.
     */
    void checkDiskSpace(boolean checkDiskSpace) {
        if ((DiskUtil.getAvailableMb(FileUtil.getCacheDir(getApplicationContext())) < 5L)) {
            diskSpaceLow = true;
            if (!diskWarningShown) {
                Toast.makeText(SharedApplication.context,
                        R.string.fail_disk_not_enough, Toast.LENGTH_SHORT).show();
                diskWarningShown = true;
            }
        } else {
            diskSpaceLow = false;
            if (checkDiskSpace) {
                downloadPages();
            }
        }
    }

    /**
     * Receives a view index and converts it to reading order before updating the page text, seek
     * bar, bookmark icon and status line. In scroll mode the banner is hidden on the last page and
     * raised on every other one.
     */
    void onPageChanged(int subIndex) {
        if (rightToLeft && !scrollMode) {
            subIndex = getPageCount() - subIndex - 1;
        }

        updatePageText(subIndex);

        if (pageSeekBar != null && pageSeekBar.getProgress() != subIndex) {
            pageSeekBar.setProgress(subIndex);
        }

        if (bookmarkItem != null) {
            if (ManhuaDetailAC.readingHistory != null && ManhuaDetailAC.readingHistory.isBookmarked(chapterName, subIndex)) {
                bookmarkItem.setIcon(
                        new IconDrawable(this, MaterialIcons.md_bookmark)
                                .color(com.mattyork.a.a_2.d())
                                .actionBarSize());
                bookmarked = true;
            } else {
                bookmarked = false;
                bookmarkItem.setIcon(
                        new IconDrawable(this, MaterialIcons.md_bookmark_border)
                                .color(Color.WHITE).actionBarSize().alpha(200));
            }
        }
        // status info, battery and running
        if (infoLayout != null) {

            infoLayout.bringToFront();
            // "hh:mm" is a 12-hour clock without an AM/PM marker.
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
            String currentTime = sdf.format(new Date());
            String connectionType = "";
            if (NetworkUtil.isConnected(getApplicationContext())) {
                connectionType = NetworkUtil.getNetworkTypeName(getApplicationContext());
            } else {
                connectionType = getResources().getString(R.string.offline);
            }

            String pageNum = pageText != null ? pageText.getText().toString() : "";
            pageNum = pageNum.replace(" ", "");
            // In local mode the status line shows the file name after the last "/" instead of the
            // page count: the image's file, halved to it in two-page mode.
            if (localMode) {
                // Example: a page path ending in /Ch1/005.jpg shows "005.jpg" in place of "5/20".
                if (pageData != null) {
                    String tmp = pageData.getUrl(twoPageMode ? subIndex / 2 : subIndex);
                    if (tmp != null) {
                        int index = tmp.lastIndexOf("/");
                        if (index != -1) {
                            pageNum = tmp.substring(index + 1);
                        }
                    }
                }
            }
            // Two spaces separate chapter name, page text without spaces ("3/20"), connection type
            // and time.
            String text = String.format("%s  %s  %s %s", chapterName,
                    pageNum, connectionType,
                    currentTime);
            statusText.setText(text);
        }

        if (scrollMode) {
            if (subIndex == getPageCount() - 1) {
                hideBanner();
            } else {
                bringBannerToFront();
            }
        }

    }

    final String getPageUrl(int index) {
        return pageData != null ? pageData.getUrl(index) : "";
    }

    /**
     * The position is mirrored into reading order and halved to an image index, then mapped to the
     * downloaded file, or to the page's own path when local. The type is image/jpeg for every
     * page, and the stream is a file Uri of that path.
     */
    private Intent createShareIntent()
    {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        int pos = getCurrentIndex();
        if (rightToLeft && !scrollMode) {
            pos = getPageCount() - pos - 1;
        }
        if (twoPageMode) {
            pos = pos / 2;
        }

        String path;
        if (!localMode) {
            path = FileUtil.getImagePath(websites, mangaName, FileUtil.getImageName(chapterName, String.valueOf(pos))
                    , getApplicationContext());
        } else {
            path = getPageUrl(pos);
        }
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        intent.putExtra(Intent.EXTRA_TEXT, String.format(
                getResources().getString(R.string.share_from_app),
                getResources().getString(R.string.app_name)));
        return intent;
    }

    @Override
    public void onLongTap(MotionEvent event) {
    }

    private void unlockOrientation() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * The save argument is not used here; only the window brightness changes.
     */
    void setBrightness(float brightness, boolean save) {
        setScreenBrightness(brightness);
    }

    /**
     * A window-level brightness from 0 to 1 applies only while this window is shown and leaves the
     * system setting untouched.
     */
    private void setScreenBrightness(float screenBrightness) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.screenBrightness = screenBrightness;
        getWindow().setAttributes(attributes);
    }

    /**
     * The dim layer is created once and reused. It is raised above the pages, then the toolbars,
     * page buttons and page text are raised above it so they stay readable. The stored alpha
     * (default 0.5) also sets the seek bar, here to 50.
     */
    final void enableNightMode() {
        if (dimView == null) {
            dimView = new View(this);
            dimView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (readerLayout != null) {
                readerLayout.addView(dimView);
            }
        } else {
            dimView.setVisibility(View.VISIBLE);
        }
        dimView.bringToFront();
        if (bottomToolBar != null) {
            bottomToolBar.bringToFront();
        }
        if (previousButton != null) {
            previousButton.bringToFront();
        }
        if (nextButton != null) {
            nextButton.bringToFront();
        }
        if (pageText != null) {
            pageText.bringToFront();
        }
        float alpha = prefs.getFloat("night_mode_alpha", 0.5F);
        setDimAlpha(alpha);
        brightnessSeekBar.setProgress((int) (alpha * 100.0F));
    }

    void setDimAlpha(float alpha) {
        // Example: alpha 0.5 gives 127 shifted to 0x7F000000, plus the tint, 0x7F1A1F11. Alpha 1.0
        // shifts 255 into the sign bit, yet the sum still has the bit pattern 0xFF1A1F11.
        if (dimView != null) {
            // alpha goes into the top byte, the rest is a dark tint
            dimView.setBackgroundColor(((int) (255.0F * alpha) << 24) + 0x1A1F11);
        }
    }

    /**
     * Hides the dim layer and shows the system brightness, 0 to 255, as a percent: 128 becomes 50.
     * If the setting is missing, the seek bar keeps its value.
     */
    final void disableNightMode() {
        if (dimView != null) {
            dimView.setVisibility(View.INVISIBLE);
        }
        try {
            int brightness = Settings.System.getInt(getContentResolver(), "screen_brightness");
            brightnessSeekBar.setProgress(brightness * 100 / 255);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a 1-based page number clamped to the count: index 19 of 20 shows "20 / 20", and so
     * does 25.
     */
    final void updatePageText(int index) {
        if (pageText != null) {
            if (pageData == null) {
                pageText.setText("0 / 0");
            } else {
                int page = index + 1;
                int shown = page >= getPageCount() ? getPageCount() : page;
                pageText.setText(shown + " / " + getPageCount());
            }
        }
    }

    /**
     * Every step acts only when show is true: the action bar and page text fade in, the banner and
     * tip image are hidden, and the bottom toolbar slides up. adUtil is created by
     * loadInterstitialAd during onCreate, before any tap can reach this.
     */
    void showToolbars(boolean show) {
        Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ifade_in);
        fadeAnimation = fadeIn;
        fadeIn.setAnimationListener(new ShowToolbarAnimListener(this, show));
        if (show) {
            getSupportActionBar().show();
            pageText.setVisibility(View.VISIBLE);
            pageText.startAnimation(fadeIn);
        }
        if (show) {
            adUtil.hideBanner();
        }
        if (tipImage != null && show) {
            tipImage.setVisibility(View.GONE);
        }
        Animation slideIn = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_in_from_bottom);
        if (show) {
            bottomToolBar.setVisibility(View.VISIBLE);
            bottomToolBar.startAnimation(slideIn);
        }
    }

    /**
     * Hides everything without animation, including the page buttons that hideToolbars leaves
     * alone.
     */
    private void hideToolbarsNow() {
        getSupportActionBar().hide();
        bottomToolBar.setVisibility(View.INVISIBLE);
        pageText.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.INVISIBLE);
        previousButton.setVisibility(View.INVISIBLE);
    }

    /**
     * The fade and slide run only on views currently shown; their listeners receive the end of
     * each animation. The action bar hides immediately.
     */
    private void hideToolbars(boolean animate) {
        Animation fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.ifade_out);
        fadeOut.setAnimationListener(new HidePageTextAnimListener(this));
        if (pageText.isShown()) {
            pageText.startAnimation(fadeOut);
        }
        Animation slideOut = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_out_from_bottom);
        slideOut.setAnimationListener(new HideToolbarAnimListener(this));
        if (bottomToolBar.isShown()) {
            bottomToolBar.startAnimation(slideOut);
        }
        getSupportActionBar().hide();
    }

    void bringBannerToFront() {
        if (adUtil != null) {
            adUtil.bringBannerToFront();
        }
    }

    // "auto" keeps the detected mode, "force" always cuts, anything else never cuts
    boolean resolveTwoPageMode(PageList pages) {
        // Example: with "force" a chapter opens cut even if detection found no wide pages; with
        // any unknown value it opens uncut and detection is skipped from then on.
        boolean twoPage = true;
        String cutType = prefs.getString("pageCutType", "auto");
        if (cutType.equalsIgnoreCase("auto")) {
            twoPage = twoPageMode;
        } else if (!cutType.equalsIgnoreCase("force")) {
            pageCutUnknown = true;
            twoPage = false;
        }
        return twoPage;
    }

    /**
     * Builds a history record and stores it as ManhuaDetailAC.readingHistory. The chapter position
     * is counted from the other end of the list: 50 chapters at index 10 give 39. Bookmarks and
     * the last sync time carry over from the previous record. Without a loaded chapter list
     * nothing is saved and null is returned.
     */
    ReadingHistory saveHistory() {
        int page = MangaReader.rightToLeft && !scrollMode ? getPageCount() - getCurrentIndex() - 1 : getCurrentIndex();
        // The view index is mirrored into reading order and then reduced to an image index before
        // saving.
        if (twoPageMode) {
            page /= 2;
        }
        int pagePos = page;
        int chapterPos = chapterCount - chapterIndex - 1;
        long currentTimeMillis = System.currentTimeMillis();
        ReadingHistory history;
        if (ManhuaDetailAC.chapters == null) {
            history = null;
        } else {
            String author = ManhuaDetailAC.chapters.author;
            String firstChapter = ManhuaDetailAC.chapters.getName(0);
            String status = ManhuaDetailAC.chapters.status;
            String updateTime = ManhuaDetailAC.chapters.updateTime;
            boolean completed = ManhuaDetailAC.chapters.completed;
            history = new ReadingHistory(mangaName, author, coverUrl, firstChapter, mangaLink, status, updateTime,
                    completed, websites, chapterName, chapterPos, pagePos, currentTimeMillis);
            if (ManhuaDetailAC.readingHistory != null) {
                history.setBookmarks(ManhuaDetailAC.readingHistory.getBookmarks());
                history.setLastSync(ManhuaDetailAC.readingHistory.getLastSync());
            }
            ManhuaDetailAC.readingHistory = ReadingHistoryStore.save(history);
            ManhuaDetailAC.readingHistory.setChapterName(chapterName);
        }
        return history;
    }

    /**
     * The favorite's new-chapter flag is cleared, and the favorites saved, when it is set and the
     * opened chapter is not the favorite's latest chapter.
     */
    void clearNewChapterFlag(String chapter) {
        if (ManhuaDetailAC.favorite != null && ManhuaDetailAC.favorite.hasNewChapter()
                && !SharedApplication.isSameChapter(ManhuaDetailAC.favorite.getLatestChapter(), chapter)) {
            ManhuaDetailAC.favorite.setNewChapter(false);
            FavoriteStore.save();
        }
    }

    void hideBanner() {
        if (adUtil != null) {
            adUtil.hideBanner();
        }
    }

    void showOrientationDialog() {
        int type = prefs.getInt("readOritationType", 0);
        // The dialog preselects the stored type; OrientationChoiceCallback handles the choice.
        new MaterialDialog.Builder(this).title(R.string.screen_orientation)
                .titleColor(com.mattyork.a.a_2.f()).items(R.array.reader_rotation_type)
                .itemsCallbackSingleChoice(type, new OrientationChoiceCallback(this))
                .negativeText(R.string.cancel).autoDismiss(true).cancelable(true).show();
    }

    /**
     * Applied in onCreate before super.onCreate, so a locked orientation is requested before the
     * first layout.
     */
    void applyOrientation(int type) {
        if (type == 0) {
            unlockOrientation();
        } else if (type == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * One worker thread, so tasks run one at a time in submission order; the static pool is shared
     * by readers until onDestroy shuts it down.
     */
    public static ExecutorService getThreadPool() {
        if (threadPool == null) {
            threadPool = Executors.newSingleThreadExecutor();
        }
        return threadPool;
    }

    /**
     * Created on first use and not shut down in onDestroy, so later readers reuse the same decode
     * thread.
     */
    public static ExecutorService getDecodePool() {
        if (decodePool == null) {
            decodePool = Executors.newSingleThreadExecutor();
        }
        return decodePool;
    }

    /**
     * Runs thumbnail loads for this reader only; onDestroy stops it.
     */
    private ExecutorService getTaskPool() {
        if (taskPool == null) {
            taskPool = Executors.newSingleThreadExecutor();
        }
        return taskPool;
    }

    /**
     * Takes a view index. Valid indexes are shown; one step past either end changes chapter, and
     * anything further out is ignored. Mirroring makes both directions agree: stepping before
     * reading page 0 opens chapterIndex + 1 at its last page, and stepping past the last reading
     * page opens chapterIndex - 1 at page 0.
     */
    void goToPage(int pIndex) {
        if ((getPageCount() > pIndex) && pIndex >= 0) {
            setCurrentPage(pIndex);
        } else if (getPageCount() == pIndex) {
            if (rightToLeft) {
                nextChapter(true);
            } else {
                previousChapter();
            }
        } else if (pIndex == -1) {
            if (rightToLeft) {
                previousChapter();
            } else {
                nextChapter(true);
            }
        }
    }

    /**
     * The list jumps without animation and records the position itself; the pager switches item
     * without a smooth scroll.
     */
    void setCurrentPage(int pIndex) {
        if (scrollMode) {
            if (layoutManager != null) {
                layoutManager.scrollToPosition(pIndex);
                listPosition = pIndex;
                onPageChanged(pIndex);
            }
        } else {
            verticalPager.setCurrentItem(pIndex, false);
        }
    }

    void maybeShowInterstitial() {
        // Landscape paging only shows the ad in scroll
        // mode, at the last page, or when the flag is false.
        boolean portrait = Configuration.ORIENTATION_PORTRAIT == getApplicationContext().getResources().getConfiguration().orientation;
        if (portrait) {
            showInterstitialAd();
        } else {
            if (scrollMode || verticalPager.pageState.atLastPage || !GestureImageView.verticalPaging) {
                showInterstitialAd();
            }

        }
    }

    /**
     * Splits the screen into a left zone of a third, at most 150 px, a right zone of a third, at
     * least the last 150 px, and a middle. On a 1080 px screen the bounds are 150 and 930; on a
     * 300 px screen they are 100 and 200. Side taps turn pages only when volumeKeyOn is set;
     * middle taps toggle the toolbars.
     */
    @Override
    public void onTap(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return;
        }

        float x = motionEvent.getX();
        int[] dim =
                UiUtils.getScreenSize(getApplicationContext());
        float screenWidth = dim[0];
        int screenHeight = dim[1];

        float leftBound = Math.min((screenWidth / 3), 150);
        float rightBound = Math.max((2 * screenWidth / 3), screenWidth - 150);

        int distance = 0;
        // A side tap in scroll mode moves three fifths of the screen height in portrait and four
        // fifths in landscape; on a 1920 px tall screen that is 1152 px.
        if (scrollMode) {
            if (screenWidth < screenHeight) {
                distance = screenHeight * 3 / 5;
            } else {
                distance = screenHeight * 4 / 5;
            }
        }

        if ((x > 0.0f) && (x < leftBound) && volumeKeyOn) {
            if (pageData != null) {
                if (scrollMode) {
                    if (recyclerView != null) {
                        recyclerView.smoothScrollBy(0, - distance);
                    }
                } else {
                    if (pagerAdapter != null) {
                        // Uses the pager's view index, so a left tap always moves to the lower
                        // item whatever the reading direction.
                        goToPage(pagerAdapter.getCurrentItem() - 1);
                    }
                }
            }
        } else if ((x > rightBound) && volumeKeyOn) {
            if (pageData != null) {
                if (scrollMode) {
                    if (recyclerView != null) {
                        recyclerView.smoothScrollBy(0, distance);
                    }
                } else {
                    if (pagerAdapter != null) {
                        goToPage(pagerAdapter.getCurrentItem() + 1);
                    }
                }
            }
        } else {
            if (getSupportActionBar().isShowing()) {
                hideToolbars(false);
            } else {
                showToolbars(true);
            }
        }
    }

    /**
     * Visible toolbars are hidden. Otherwise animate = true cancels a running fade and any pending
     * delayed show, while animate = false posts ToggleToolbarRunnable after 150 ms on a new
     * handler.
     */
    public void toggleToolbars(boolean animate) {
        // full screen

        if (getSupportActionBar().isShowing()) {
            hideToolbars(false);
        } else {
            if (animate) {
                if (fadeAnimation != null) {
                    fadeAnimation.cancel();
                }
                if (showHandler != null && showRunnable != null) {
                    showHandler.removeCallbacks(showRunnable);
                }
            } else {
                showHandler = new Handler();
                showRunnable = new ToggleToolbarRunnable(this);
                showHandler.postDelayed(showRunnable, 150);
            }
        }
    }

    /**
     * Goes over every image index. A page whose file already exists is counted at once, while a
     * missing one is queued in ImageLoader with a Referer header (when known) and the app user
     * agent. The queued pages are downloaded to the disk cache in RGB_565 without memory caching
     * or scaling. The listeners receive each page's index and target path, and the progress bar is
     * hidden right away when every file already existed.
     */
    void downloadPages() {
        loadedImages = 0;
        pageProgressBar.setProgress(0);
        pageProgressBar.setVisibility(View.VISIBLE);
        int count;
        if (pageData != null) {
            count = pageData.size();
            String imageName;
            File fileToLoad;
            String imagePath;
            String url;
            for (int i = 0; i < count; i++) {
                final int index = i;
                url = pageData.getUrl(index);
                final String referUrl = pageData
                        .getReferer(index);

                imageName = FileUtil.getImageName(chapterName, String.valueOf(index));
                imagePath = FileUtil.getImagePath(websites, mangaName, imageName, this);
                fileToLoad = new File(imagePath);

                if (!fileToLoad.exists()) {
                    Map<String, String> header = new HashMap<>();
                    if (referUrl != null && referUrl.length() > 0) {
                        header.put("Referer", referUrl);
                    }
                    header.put("User-Agent", SharedApplication.getUserAgent());
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .cacheOnDisk(true)
                            .bitmapConfig(Bitmap.Config.RGB_565)
                            .cacheInMemory(false)
                            .imageScaleType(ImageScaleType.NONE)
                            .extraForDownloader(header)
                            .build();
                    ImageLoader.getInstance().loadImage(url, EntranceAC.getImageTargetSize(), options,
                            new PageDownloadListener(this,index,imagePath,url,count),
                            new PageProgressListener(this,index));
                } else {
                    loadedImages++;
                    cachedCount++;

                    if (loadedImages != 0 && pageData != null && loadedImages == pageData.size()) {
                        pageProgressBar.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Runs AllLoadedRunnable three seconds later only when every page is accounted for, at least
     * one was downloaded, and preloading is enabled. For example, 20 pages with 5 cached and 15
     * downloaded qualify.
     */
    void checkAllLoaded(int count) {
        if (totalCount + cachedCount == count && totalCount > 0 && preloadEnabled) {
            new Handler().postDelayed(new AllLoadedRunnable(this),3000);
        }

    }

    /**
     * A failed image marks both halves: image 4 marks pages 8 and 9.
     */
    void showPairFailed(int index) {
        showPageFailed(index * 2);
        showPageFailed(index * 2 + 1);
    }

    /**
     * In scroll mode the position is recorded in the adapter's failed set and shown as a red close
     * icon; in paging mode the page view shows its own failed state if attached.
     */
    void showPageFailed(int index) {
        if (scrollMode) {
            scrollAdapter.failed.add(index);
            showBitmap(null, index);
        } else {
            ManhuaGestureImageRL page = findPageView(index);
            if (page != null) {
                page.showFailed();
            }
        }
    }

    /**
     * The halves produced by splitBitmap with false and with true go to positions 2·pId and 2·pId
     * + 1; image 3 fills 6 and 7.
     */
    void showSplitBitmap(Bitmap decodedBitmap, int pId) {
        Bitmap bitmap0 = ManhuaGestureImageRL.splitBitmap(false, decodedBitmap);

        Bitmap bitmap1 = ManhuaGestureImageRL.splitBitmap(true, decodedBitmap);
        showBitmap(bitmap0, pId * 2);
        showBitmap(bitmap1, pId * 2 + 1);
    }

    /**
     * Scroll-mode display. A bitmap replaces the placeholder at the screen width, a null shows a
     * 150 dp red close icon, and a position without an attached holder is skipped.
     */
    void showBitmap(Bitmap bitmap, int pId) {
        PhotoViewHolder holder = (PhotoViewHolder) recyclerView.findViewHolderForAdapterPosition(pId);
        if (holder != null) {
            if (bitmap != null) {
                holder.hintView.setVisibility(View.GONE);
                tintPage(pId);
                int w = UiUtils.getScreenSize(this)[0];
                // The image is scaled to the screen width with its aspect ratio kept. A 800x1200
                // bitmap on a 1080 px screen gets a height of 1619: a pixel short when the width
                // divides evenly, so the fitted image never rounds wider than the view (PhotoView
                // then holds every drag and the list cannot scroll).
                int h = (w * bitmap.getHeight() - 1) / bitmap.getWidth();

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        h);
                params.gravity = Gravity.CENTER;
                // Bitmaps taller than 4096 px are handed to LargeBitmapRunnable after 120 ms
                // instead of being set here.
                if (bitmap.getHeight() > 4096) {
                    new Handler().postDelayed(new LargeBitmapRunnable(this, pId, holder, params), 120);
                } else {
                    holder.imageView.setLayoutParams(params);
                    holder.imageView.setImageBitmap(bitmap);
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.placeholderView.setVisibility(View.GONE);
                }
            } else {
                holder.hintView.setVisibility(View.GONE);
                holder.imageView.setImageDrawable(new IconDrawable(this, MaterialIcons.md_close)
                        .colorRes(R.color.holo_red_dark).sizeDp(150));
            }
        }
    }

    /**
     * Progress is shown only for positions with an attached holder.
     */
    void updateProgress(float percent, int pId) {
        PhotoViewHolder holder = (PhotoViewHolder) recyclerView
                .findViewHolderForAdapterPosition(pId);
        if (holder != null) {
            holder.progressView.setProgress(percent);
        }
    }

    /**
     * Pager pages carry the tag "page" plus their index, such as "page5"; null means that page is
     * not attached.
     */
    ManhuaGestureImageRL findPageView(int pIndex) {
        ManhuaGestureImageRL page = null;

        View view = verticalPager.findViewWithTag("page" + pIndex);

        if (view != null) {
            page = (ManhuaGestureImageRL) view;
        }
        return page;
    }

    /**
     * Takes a reading-order image index, mirrored over the image count when paging right to left,
     * and compares it with the pager's current item, which is halved in two-page mode.
     */
    boolean isCurrentPage(int subIndex) {
        // Example: two-page mode with 20 halves paged right to left turns image 2 into 10 - 2 - 1
        // = 7, which matches current item 14 or 15.
        int oIndex = rightToLeft && !scrollMode ? (twoPageMode ? getPageCount() / 2 : getPageCount()) - subIndex - 1 : subIndex;
        return (pagerAdapter != null && oIndex == (twoPageMode ? pagerAdapter.getCurrentItem() / 2 : pagerAdapter.getCurrentItem()));
    }

    /**
     * Phones only; the guide is shown 1.5 seconds later unless it was both shown and saved before.
     */
    void scheduleGuide() {
        if (!UiUtils.isTablet()) {
            if (!EntranceAC.readerGuideShown || !EntranceAC.readerGuideSaved) {
                new Handler().postDelayed(new ShowGuideRunnable(this), 1500);
            }
        }
    }

    void showGuide() {
        // The guide is marked shown before it is built, and any exception while building it is
        // ignored so reading continues.
        EntranceAC.markGuideShown(getApplicationContext(),"G_READER");
        EntranceAC.readerGuideShown = true;
        try {
            ViewTarget viewTarget = new ViewTarget(infoLayout);
            new ShowcaseView.Builder(this)
                    .setTarget(viewTarget)
                    .setContentText(getResources().getString(R.string.g_reader_shown))
                    .setStyle(R.style.CustomShowcaseTheme4)
                    .build();
        } catch (Exception e) {
        }

    }

    /**
     * Maps an adapter position to a child of the grid: with position 12 first visible, position 15
     * is child 3. Only visible thumbnails are loaded, and only while the grid is showing.
     */
    void loadThumbnail(int position, String imageUrl) {
        if (thumbnailGrid.isShown()) {
            int visiblePosition = thumbnailGrid.getFirstVisiblePosition();
            int index = position - visiblePosition;

            if (thumbnailGrid.getChildCount() > index && index >= 0) {
                View v = thumbnailGrid.getChildAt(index);
                if (v != null) {
                    ImageView iv = (ImageView) v.findViewById(R.id.thumbImageView);
                    if (iv != null) {
                        loadThumbnail(imageUrl, iv, position);
                    }
                }
            }
        }

    }

    void loadThumbnail(final String imageUrl, final ImageView iv, final Integer pos) {
        // The thumbnail name inserts "_t" before ".jpg", so ".../1.jpg" becomes ".../1_t.jpg"; a
        // URL without ".jpg" is left unchanged.
        String tmbName = imageUrl.replace(".jpg",
                "_t.jpg");
        getTaskPool().execute(new ThumbnailLoadTask(this, tmbName, imageUrl,  iv, pos));
    }

    /**
     * Example: a 2000x3000 image requested at 500x800 has halves 1000x1500. The loop doubles to 2,
     * then stops because 1500 / 2 = 750 is not above 800, so the image decodes at 1000x1500.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                        int reqHeight) {
        final int imageHeight = options.outHeight;
        final int imageWidth = options.outWidth;
        int inSampleSize = 1;

        if (imageHeight > reqHeight || imageWidth > reqWidth) {

            final int halfHeight = imageHeight / 2;
            final int halfWidth = imageWidth / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth,
                reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // A second decode with the sample size set reads the pixels at 2 bytes each (RGB_565);
        // BitmapFactory returns null if the file cannot be decoded.
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * True only when the last page is visible and its bottom edge sits exactly at the screen
     * height.
     */
    boolean isAtBottom() {
        if (layoutManager != null
                && layoutManager.findLastVisibleItemPosition() >= getPageCount() - 1) {

            View child = layoutManager.findViewByPosition(layoutManager
                    .findLastVisibleItemPosition());
            if (child != null) {
                return child.getBottom() == UiUtils.getScreenSize(this)[1];
            }
        }
        return false;
    }

    /**
     * True only when the first page is visible with its top at 0.
     */
    boolean isAtTop() {
        if (layoutManager != null
                && layoutManager.findFirstVisibleItemPosition() == 0) {
            View topChild = layoutManager.findViewByPosition(layoutManager
                    .findFirstVisibleItemPosition());
            return topChild.getTop() == 0;
        }
        return false;
    }

    /**
     * Counts pages as shown: 12 images cut in two give 24.
     */
    final int getPageCount() {
        return pageData == null ? 0
                : twoPageMode ? pageData.size() * 2 : pageData
                .size();
    }

    /**
     * A view index: the tracked list position in scroll mode, the pager adapter's current index
     * otherwise, and 0 before any adapter exists.
     */
    int getCurrentIndex() {
        return scrollMode ? listPosition
                : pagerAdapter == null ? 0 : pagerAdapter.currentIndex;
    }

    /**
     * Ads need the entrance flag and Android 3.0 (Honeycomb) or later.
     */
    public static boolean adsAvailable() {
        return EntranceAC.adsEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Immersive sticky mode hides the status and navigation bars from KitKat on; earlier versions
     * keep them.
     */
    protected void hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            |View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
