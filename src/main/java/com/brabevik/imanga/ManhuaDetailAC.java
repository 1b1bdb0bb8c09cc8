/*
 * Runs the chapter screen for one manga. It reads the manga's link, name, cover and site from the
 * starting intent and builds the chapter list from the cached JSON for that link. It then always
 * requests the link again over the network through ChapterListHandler. Grid positions are mapped
 * to chapter indices by getItemCount and getChapterIndex, which apply, in order of priority, the
 * name filter, the downloaded-only view and the descending sort. A select mode, entered from the
 * download menu item, swaps the floating bar for a bottom bar and keeps two selection lists that
 * range select, mark read/unread, delete and download act on. The chapter list, reading history
 * and favorite are public static fields, reloaded in onCreate and onResume.
 */
package com.brabevik.imanga;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.brabevik.ireader.MangaReader;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.umeng.analytics.MobclickAgent;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Also the listener for the action-bar SearchView, so typed text drives the name filter through
 * onQueryTextChange.
 */
public class ManhuaDetailAC extends AppCompatActivity implements SearchView.OnQueryTextListener
{
    /**
     * Plain and highlighted sort icons; updateSortIcon picks one from sortDescending. Both are
     * built at the end of onCreate.
     */
    Drawable sortIcon;
    Drawable sortIconActive;
    /**
     * Set each time the options menu is rebuilt, in both select mode and normal mode.
     */
    MenuItem sortMenuItem;
    /**
     * Assigned only when the normal (non-select) menu is built, so it keeps its last value while
     * select mode is on.
     */
    MenuItem downloadMenuItem;
    /**
     * Saved in onSaveInstanceState only when it differs from INVALID_POSITION.
     */
    private int activatedPosition = ListView.INVALID_POSITION;
    /**
     * Reverses the order in getChapterIndex for all three views (all, filtered, downloaded);
     * toggled by the sort menu item.
     */
    boolean sortDescending = false;
    /**
     * True while the bottom bar is shown. It switches styleChapterButton and
     * toggleChapterSelection to selection colours, and it makes Back or Home leave select mode
     * instead of closing the screen.
     */
    boolean downloadMode = false;
    /**
     * Set by onQueryTextChange while the query is non-empty; when true it outranks
     * showingDownloaded in getItemCount and getChapterIndex.
     */
    boolean filterByName = false;
    /**
     * When true and no name filter is active, the grid shows only the positions in
     * downloadedIndices.
     */
    boolean showingDownloaded = false;
    /**
     * Set by openReader; onDestroy only moves the favorite entry when a chapter was opened from
     * this screen.
     */
    boolean readerOpened = false;
    /**
     * Read from the isContinueRead extra and consumed once, on the first window focus, to open the
     * reader automatically.
     */
    boolean continueRead = false;
    /**
     * Passed through SharedApplication.formatLatest when the extra is present, otherwise left
     * null.
     */
    String latest;
    /**
     * Selected chapter indices that are not in downloadedIndices; the only ones downloadSelected
     * fetches.
     */
    ArrayList<Integer> selectedIndices = new ArrayList<Integer>();
    /**
     * Selected chapter indices that are in downloadedIndices. Toggle and range select check
     * downloadedIndices before adding, so an index goes into only one of the two lists.
     */
    ArrayList<Integer> selectedDownloaded = new ArrayList<Integer>();
    /**
     * The manga's URL from the mJLink extra. It is the key for the cached chapter JSON, the URL
     * fetched for a fresh list, and an extra passed to the reader and bookmark screens.
     */
    String mangaLink;
    /**
     * Looked up by manga name and site in onCreate and onResume; null when the manga has no
     * reading history, and every use checks for that.
     */
    public static com.brabevik.data.ReadingHistory readingHistory;
    /**
     * Looked up by name and site like readingHistory; null when the manga is not a favorite.
     */
    public static com.brabevik.data.Favorite favorite;

    String mangaName;

    /**
     * Chapter indices whose names contain the current query, in ascending order; rebuilt by
     * filterChapters and emptied when the query is cleared.
     */
    ArrayList<Integer> filteredIndices = new ArrayList<Integer>();
    /**
     * Grid indices of downloaded chapters, recomputed from DownloadStore by loadDownloadedIndices.
     */
    ArrayList<Integer> downloadedIndices = new ArrayList<Integer>();
    String cover;
    /**
     * Checked first in styleChapterButton, so a name in this set gets the danger style ahead of
     * any history style.
     */
    HashSet<String> downloadedNames = new HashSet<String>();
    /**
     * The layout view is a StickyGridHeadersGridView; it is cast to that type where header
     * listeners and header stickiness are set.
     */
    GridView gridView;
    /**
     * The site key for this manga, from the websites extra. It is paired with mangaName in every
     * store lookup and is also used to choose the image request headers.
     */
    String websites;
    com.fourmob.poppyview.PoppyViewHelper poppyViewHelper;
    Handler handler = new Handler();
    Button selectAllButton;
    Button beginDownloadButton;
    Button deleteButton;

    ChapterAdapter<String> adapter;
    /**
     * Static so other classes can read it. It is set to null at the start of onCreate, loaded from
     * the cache in onCreate and onResume, and set to null in onPause when the screen finishes.
     * reverseIndex reads it with no null check.
     */
    public static com.brabevik.data.ChapterList chapters;
    /**
     * The floating bar holding the bookmark, list/grid and more buttons; hidden in select mode and
     * shown again whenever select mode ends.
     */
    View poppyView;
    SwipeTouchListener gestureListener;
    /**
     * Made visible only when the cached list is empty, so a first visit shows a spinner until the
     * network list arrives.
     */
    GoogleProgressBar progressBar;

    /**
     * openReader does nothing while this is true.
     */
    boolean readerLocked = false;
    /**
     * Persisted under chIsInList; true gives a single full-width column with fast scroll, false
     * gives auto-fit columns without fast scroll.
     */
    boolean listMode = false;
    DisplayImageOptions displayOptions;
    Button downloadButton;
    MenuItem menuItem;
    BootstrapButton actionButton;
    TextView licensedText;
    private TextView noDownloadText;
    /**
     * Set in onCreate when the manga name is in the licensed list; continueReading does nothing
     * while it is true.
     */
    boolean isLicensed = false;

    /**
     * Builds the views, reads the manga from the intent, shows the cached chapter list if there is
     * one, and always starts a network fetch of the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Window features must be requested before the content view is set, so this call comes
        // first.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);

        setContentView(com.comikin.reader.R.layout.manga_detail);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ManhuaDetailAC.this);
        // Read before the grid is configured, so the column count and the list/grid button icon
        // below match the saved mode.
        listMode = prefs.getBoolean("chIsInList", false);

        // Drops any list left in the static field by an earlier screen, so nothing stale shows
        // before the cache for this link is read.
        chapters = null;

        //region Sliding UI
        poppyViewHelper = new com.fourmob.poppyview.PoppyViewHelper(this);
        // Attaches the floating bar to the chapter grid; PoppyScrollListener receives the grid's
        // scroll events.
        poppyView = poppyViewHelper.createPoppyViewOnListView(com.comikin.reader.R.id.asset_grid, com.comikin.reader.R.layout.poppyview, new PoppyScrollListener(this));

        final ImageButton bookmarkButton = (ImageButton) poppyView
                .findViewById(com.comikin.reader.R.id.bookmarkBtn);
        bookmarkButton.setOnClickListener(new BookmarkClickListener(this));
        bookmarkButton.setImageDrawable(
                new IconDrawable(this, MaterialIcons.md_collections_bookmark)
                        .colorRes(com.comikin.reader.R.color.black50PercentColor)
                        .actionBarSize()
                        .alpha(200)
        );
		
        // The list/grid button gets its icon from updateListButtonIcon, so it shows the mode
        // loaded above.
        final ImageButton listOrGridBtn = (ImageButton) poppyView
                .findViewById(com.comikin.reader.R.id.ListOrGridBtn);
        listOrGridBtn.setOnClickListener(new ListModeClickListener(this, listOrGridBtn));
        updateListButtonIcon(listOrGridBtn);
		
        final ImageButton moreButton = (ImageButton) poppyView
                .findViewById(com.comikin.reader.R.id.moreBtnInDetail);
        moreButton.setOnClickListener(new MoreClickListener(this, moreButton));
        moreButton.setImageDrawable(
                new IconDrawable(this, MaterialIcons.md_more_horiz)
                        .colorRes(com.comikin.reader.R.color.black50PercentColor)
                        .actionBarSize()
                        .alpha(200)
        );
        //endregion

        progressBar = (GoogleProgressBar) findViewById(com.comikin.reader.R.id.detail_progress);
        gridView = (GridView) findViewById(com.comikin.reader.R.id.asset_grid);
        // The column setup for list mode is repeated in toggleListMode; grid mode here keeps the
        // columns set in the layout.
        if (listMode)
        {
            gridView.setNumColumns(1);
            gridView.setColumnWidth(GridView.AUTO_FIT);
        }
        setupUI(gridView);

        if (listMode)
        {
            gridView.setFastScrollEnabled(true);
        }
        else
        {
            gridView.setFastScrollEnabled(false);
        }

        // The swipe listener is given this activity both as context and as the target of its
        // callbacks.
        gestureListener = new DetailSwipeListener(this, this);
        gridView.setOnTouchListener(gestureListener);
        // A tap on a chapter goes to ChapterClickListener; a tap on the grid header starts
        // ContinueClickListener, and header long press is turned off by passing null.
        gridView.setOnItemClickListener(new ChapterClickListener(this));
        ((StickyGridHeadersGridView)gridView).setOnHeaderClickListener(new ContinueClickListener(this));
        ((StickyGridHeadersGridView)gridView).setOnHeaderLongClickListener(null);

        licensedText = (TextView) findViewById(com.comikin.reader.R.id.lisensedTV);
        noDownloadText = (TextView) findViewById(com.comikin.reader.R.id.noDownloadChTV);
        // The adapter is built with this activity plus a header layout and an item layout, and
        // draws both the sticky header and the chapter cells.
        adapter = new ChapterAdapter<String>(this, getApplicationContext(), com.comikin.reader.R.layout.detail_header, com.comikin.reader.R.layout.mangdetial_item);
        gridView.setAdapter(adapter);
        ((StickyGridHeadersGridView)gridView).setAreHeadersSticky(false);
        gridView.setBackgroundColor(com.mattyork.a.a_2.e());

        //region Download mode
        selectAllButton = (Button)findViewById(com.comikin.reader.R.id.selectAllBtn);
        beginDownloadButton = (Button)findViewById(com.comikin.reader.R.id.beginDownloadBtn);
        deleteButton = (Button)findViewById(com.comikin.reader.R.id.deleteBtn);

        selectAllButton.setText(com.comikin.reader.R.string.iselect_all);
        beginDownloadButton.setText(com.comikin.reader.R.string.downloadBegin);
        beginDownloadButton.setTextColor(Color.WHITE);
        deleteButton.setText(com.comikin.reader.R.string.delete);

        selectAllButton.setOnClickListener(new SelectAllClickListener(this));
        beginDownloadButton.setOnClickListener(new DownloadClickListener(this));
        deleteButton.setOnClickListener(new DeleteClickListener(this));
        //endregion

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(com.comikin.reader.R.string.manga_detail_title);
        actionBar.setDisplayUseLogoEnabled(false);

        // A transparent icon keeps the action bar from showing the app icon next to the title.
        actionBar.setIcon(android.R.color.transparent);

        // These extra keys (mJLink, name, cover, websites, latest) are the same ones openReader
        // and openBookmark pass on to the next screen.
        Intent intent = getIntent();
        mangaLink = intent.getStringExtra("mJLink");
        mangaName = intent.getStringExtra("name");
        cover = intent.getStringExtra("cover");
        websites = intent.getStringExtra("websites");
        latest = intent.getStringExtra("latest");
        if (latest != null)
        {
            latest = SharedApplication.formatLatest(latest);
        }
        readingHistory = com.brabevik.data.ReadingHistoryStore.find(mangaName, websites);
        favorite = com.brabevik.data.FavoriteStore.find(mangaName, websites);

        // A manga in the licensed list shows the notice text above the grid and cannot be
        // continued with continueReading.
        if(isInList(mangaName))
        {
            isLicensed = true;
            licensedText.setVisibility(View.VISIBLE);
            licensedText.bringToFront();
        }

        // The list comes from JSON cached on disk under mangaLink. If it is non-empty it is shown
        // at once, together with the downloaded positions and the guide; otherwise the spinner
        // stands in until the network response.
        chapters = new com.brabevik.data.ChapterList(com.brabevik.storage.FileUtil.readCachedJson(ManhuaDetailAC.this, mangaLink));

        if (!chapters.isEmpty())
        {
            adapter.notifyDataSetChanged();
            loadDownloadedIndices();
            scheduleGuide();
        }
        else
        {
            progressBar.setVisibility(View.VISIBLE);

            Drawable indeterminateDrawable = new com.brabevik.iviews.LoadingDrawable();

            progressBar.setIndeterminateDrawable(indeterminateDrawable);

            progressBar.bringToFront();
        }

        // Turns off URL encoding on the client from HttpUtil.getClient(), so mangaLink is
        // requested exactly as it was given; downloadSelected uses the same getter.
        com.brabevik.util.HttpUtil.getClient().setURLEncodingEnabled(false);
        // Runs even when the cache had chapters; ChapterListHandler receives the response for this
        // activity.
        com.brabevik.util.HttpUtil.get(mangaLink, new ChapterListHandler(this));

        // The image headers come from the site key of websites and are passed to the image
        // downloader through extraForDownloader.
        Map<String, String> imageDownloaderExtraHeaders = SharedApplication.getImageHeaders(SharedApplication.getSiteKey(websites));

        // RGB_565 uses two bytes per pixel instead of four, which halves the memory for each
        // cached thumbnail; a solid placeholder colour shows while an image loads.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(new ColorDrawable(ContextCompat.getColor(this, com.comikin.reader.R.color.bthumbnail_placeholder)))
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .extraForDownloader(imageDownloaderExtraHeaders).build();

        // The swipe-gesture hint is a Toast with a custom ImageView, centred on screen. It shows
        // whenever the swipGuidHasShown preference is still false.
        if (!PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("swipGuidHasShown", false))
        {
            Toast t = new Toast(getApplicationContext());
            ImageView iv = new ImageView(this);
            iv.setImageResource(com.comikin.reader.R.drawable.guide_gesture_right);
            iv.setBackgroundResource(com.comikin.reader.R.drawable.half_black_transparent_bg);
            iv.setPadding(30, 30, 30, 30);
            t.setView(iv);
            t.setDuration(Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
            //noinspection ResourceType
            t.show();
        }

        // Stored here and acted on in onWindowFocusChanged, once the window is on screen.
        continueRead = intent.getBooleanExtra("isContinueRead", false);

        sortIcon = new IconDrawable(this, MaterialIcons.md_sort)
                .colorRes(com.comikin.reader.R.color.white)
                .actionBarSize();

        // The highlighted copy is made from the plain sort icon through UiUtils.highlight and is
        // shown while sortDescending is true.
        sortIconActive = com.brabevik.util.UiUtils.highlight(sortIcon, getResources());
    }

    /**
     * Opens the reader automatically when the screen was started to continue reading. Waiting for
     * focus means the grid is on screen before ContinueReadTask runs 300 ms later.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

        if (continueRead && hasFocus)
        {
            // Cleared before posting, so later focus changes, such as returning from the reader,
            // do not open it again.
            continueRead = false;
            gridView.postDelayed(new ContinueReadTask(this), 300);
        }
    }

    /**
     * Reloads the cached list, the reading history and the favorite, so changes saved while
     * another screen was on top are picked up. ResumeTask then runs 300 ms later on the main
     * thread.
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        chapters = new com.brabevik.data.ChapterList(com.brabevik.storage.FileUtil.readCachedJson(ManhuaDetailAC.this, mangaLink));

        readingHistory = com.brabevik.data.ReadingHistoryStore.find(mangaName, websites);
        favorite = com.brabevik.data.FavoriteStore.find(mangaName, websites);

        EntranceAC.needsRefresh = false;

        MobclickAgent.onResume(this);

        // A Handler made on the main thread posts to the main looper, so ResumeTask runs on the UI
        // thread.
        new Handler().postDelayed(new ResumeTask(this), 300);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);

        // Clears the static list when the screen closes, so a finished screen's chapters are not
        // kept by the class. Here and not in onDestroy, which comes after the screen behind has
        // resumed and reloaded its own list.
        if (isFinishing())
        {
            chapters = null;
        }
    }

    /**
     * Moves this favorite within FavoriteStore when a chapter was read, before the screen is torn
     * down.
     */
    @Override
    protected void onDestroy()
    {
        if(favorite != null)
        {
            // Skipped when the store holds exactly one favorite. With three favorites, sortFavType
            // 0 and the reader opened, the entry is removed and then added again through
            // FavoriteStore.add.
            if(com.brabevik.data.FavoriteStore.getAll().size() != 1)
            {
                if (readerOpened)
                {
                    int sortOrder = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("sortFavType", 0);
                    // Add runs only if remove found the entry, so no duplicate is created. Any
                    // sortFavType other than 0 leaves the order alone.
                    if(sortOrder == 0 &&  com.brabevik.data.FavoriteStore.getAll().remove(favorite))
                    {
                        com.brabevik.data.FavoriteStore.add(favorite);
                    }

                }
            }
        }

        // Clears any Crouton still on screen, such as the endless delete notice from
        // deleteSelected.
        Crouton.cancelAllCroutons();

        super.onDestroy();
    }

    /**
     * Returns the chapter names in newList that are not in oldList. A null oldList returns every
     * name in newList.
     */
    HashSet<String> diffChapters(com.brabevik.data.ChapterList oldList, com.brabevik.data.ChapterList newList)
    {
        // With new names {A, B, C} and old names {A, B}, the set after removeAll is {C}.
        HashSet<String> diffSet = newList.getNameSet();
        if (oldList != null)
        {
            diffSet.removeAll(oldList.getNameSet());
        }
        return diffSet;
    }

    /**
     * Flips between list and grid layout, redraws the cells for the new shape and saves the mode
     * under chIsInList. commit writes the preference synchronously.
     */
    void toggleListMode()
    {
        listMode = !listMode;
        if (listMode)
        {
            gridView.setFastScrollEnabled(true);
            gridView.setNumColumns(1);
            gridView.setColumnWidth(GridView.AUTO_FIT);
        }
        else
        {
            gridView.setFastScrollEnabled(false);
            gridView.setNumColumns(GridView.AUTO_FIT);
            // Grid mode packs as many 60 dp columns as fit across the screen.
            gridView.setColumnWidth(com.brabevik.util.UiUtils.dpToPx(60, this));
        }
        adapter.notifyDataSetChanged();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ManhuaDetailAC.this);
        prefs.edit().putBoolean("chIsInList", listMode).commit();
    }

    /**
     * The icon shows the current mode: a bulleted list in list mode, a grid at slightly smaller
     * size and lower alpha in grid mode.
     */
    void updateListButtonIcon(ImageButton button)
    {
        if (listMode)
        {
            button.setImageDrawable(
                    new IconDrawable(this, MaterialIcons.md_format_list_bulleted)
                            .colorRes(com.comikin.reader.R.color.black50PercentColor)
                            .sizeDp(26)
            );
        }
        else
        {
            button.setImageDrawable(
                    new IconDrawable(this, MaterialIcons.md_grid_on)
                            .colorRes(com.comikin.reader.R.color.black50PercentColor)
                            .sizeDp(24)
                            .alpha(200)
            );
        }
    }

    /**
     * Starts GuideTask one second after the call, unless guides are turned off or EntranceAC
     * already has one showing.
     */
    void scheduleGuide()
    {
        if (!com.brabevik.util.UiUtils.isGuideDisabled() && !EntranceAC.guideShowing)
        {
            gridView.postDelayed(new GuideTask(this), 1000);
        }
    }

    /**
     * The shared text is the im_reading string, the manga name in curly quotes, then the
     * download_link string.
     */
    final void shareManga()
    {
        String toShare = getResources().getString(com.comikin.reader.R.string.im_reading) + "“" + mangaName + "”" + getResources().getString(com.comikin.reader.R.string.download_link);

        shareContent(this, toShare, "text/plain", null);
    }

    /**
     * Opens a share chooser for content of the given MIME type, with matching apps in a preferred
     * order. Nothing happens when no activity handles ACTION_SEND for that type. A non-null
     * pathIfBinary is attached as EXTRA_STREAM to every target.
     */
    public static void shareContent(Context context, String content, String type, Uri pathIfBinary)
    {
        List<ResolveInfo> apps = null;
        List<ResolveInfo> chinaApps = new ArrayList<ResolveInfo>();
        List<ResolveInfo> foreignApps = new ArrayList<ResolveInfo>();
        List<ResolveInfo> otherApps = new ArrayList<ResolveInfo>();

        PackageManager pManager = context.getPackageManager();

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(type);

        apps = pManager.queryIntentActivities(shareIntent, 0);

        if (null != apps && apps.size() > 0)
        {
            List<Intent> targets = new ArrayList<Intent>();

            for (int i = 0; i < apps.size(); i++)
            {
                ResolveInfo info = apps.get(i);
                // Each app goes into exactly one group; the first group whose test matches wins.
                if (isChinaShareApp(info))
                {
                    chinaApps.add(info);
                }
                else if (isForeignShareApp(info))
                {
                    foreignApps.add(info);
                }
                else
                {
                    otherApps.add(info);
                }
            }

            //with the Chinese preference Chinese apps come first, otherwise foreign apps come first
            if(com.brabevik.util.UiUtils.isChinaPref())
            {
                // Each addAll at index 0 goes in front of what is already there, so the group
                // added last ends up first. With the Chinese preference and apps [other X, china
                // Y, foreign Z], the order becomes [Y, Z, X].
                otherApps.addAll(0, foreignApps);
                otherApps.addAll(0, chinaApps);
            }
            else
            {
                otherApps.addAll(0, chinaApps);
                otherApps.addAll(0, foreignApps);
            }

            for (int i = 0; i < otherApps.size(); i++)
            {
                ResolveInfo info = otherApps.get(i);
                String pName = info.activityInfo.packageName;

                // Each target is an explicit intent for one app's activity, carrying the same
                // type, text and optional stream as the query.
                Intent targetIntent = new Intent();
                targetIntent.setComponent(new ComponentName(pName, info.activityInfo.name));
                targetIntent.setPackage(pName);

                if (pathIfBinary != null)
                {
                    targetIntent.putExtra(Intent.EXTRA_STREAM, pathIfBinary);
                }
                targetIntent.setAction(Intent.ACTION_SEND);
                targetIntent.setType(type);

                targetIntent.putExtra(Intent.EXTRA_TEXT, content);

                targets.add(targetIntent);
            }

            // The last target becomes the chooser's main intent and the rest are listed as
            // EXTRA_INITIAL_INTENTS. The size check above ensures there is at least one target to
            // remove.
            Intent chooser = Intent.createChooser(targets.remove(targets.size() - 1), context.getResources().getString(com.comikin.reader.R.string.share_to));
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targets.toArray(new Parcelable[] {}));
            context.startActivity(chooser);
        }
    }

    /**
     * Substring test on the package name, so any package containing one of these fragments counts;
     * a null info or package name gives false.
     */
    private static boolean isChinaShareApp(ResolveInfo info)
    {
        if (info != null)
        {
            String pName = info.activityInfo.packageName;
            if (pName != null)
            {
                if(pName.contains("tencent.wblog")
                        || pName.contains("tencent.mm")
                        || pName.contains("sina.weibo")
                        || pName.contains("qq")
                        || pName.contains("qzone"))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same substring test as isChinaShareApp with a different set of fragments.
     */
    private static boolean isForeignShareApp(ResolveInfo info)
    {
        if (info != null)
        {
            String pName = info.activityInfo.packageName;
            if (pName != null)
            {
                if(pName.contains("facebook")
                        || pName.contains("twitter")
                        || pName.contains("android.gm")
                        || pName.contains("instagram")
                        || pName.contains("snapchat"))
                {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Starts MangaReader on one chapter at a page, passing chIndex and chCount so the reader knows
     * where the chapter sits in the list, plus the manga extras this screen was started with.
     * readerOpened is set here for onDestroy.
     */
    void openReader(String chJsonUrl, String chName, int pageId, int chIndex, int chCount)
    {
        if (!readerLocked)
        {
            readerOpened = true;
            Intent intent = new Intent(ManhuaDetailAC.this, MangaReader.class);
            intent.putExtra("chJsonUrl", chJsonUrl);
            intent.putExtra("chName", chName);
            intent.putExtra("pageId", pageId);
            intent.putExtra("chIndex", chIndex);
            intent.putExtra("chCount", chCount);

            intent.putExtra("websites", websites);
            intent.putExtra("name", mangaName);
            intent.putExtra("cover", cover);
            intent.putExtra("mJLink", mangaLink);
            startActivity(intent);

            ManhuaDetailAC.this.overridePendingTransition(com.comikin.reader.R.anim.slide_in_right, com.comikin.reader.R.anim.ifade_out);
        }
    }

    /**
     * Rebuilds downloadedIndices from DownloadStore, converting each stored chapter index to a
     * grid index with size minus index minus one. With 10 chapters, stored index 0 becomes 9 and
     * stored index 9 becomes 0. chapters must be loaded before the call.
     */
    void loadDownloadedIndices()
    {
        // Cleared first so a repeated call after a reload does not add duplicates; a manga not in
        // DownloadStore leaves the list empty.
        downloadedIndices.clear();

        int mangaIndex = com.brabevik.data.DownloadStore.indexOf(mangaName, websites);
        if (mangaIndex >= 0)
        {
            com.brabevik.data.DownloadedManga downloadedManga = com.brabevik.data.DownloadStore.getAll().get(mangaIndex);

            for (int i = downloadedManga.getChapters().size() - 1; i >= 0; i--)
            {
                com.brabevik.data.DownloadedChapter downloadedChapter = downloadedManga.getChapters().get(i);
                downloadedIndices.add(chapters.size() - downloadedChapter.getIndex() - 1);
            }
        }
    }

    /**
     * Builds one of two menus: select mode gets sort, range select and a mark read/unread submenu,
     * while normal mode gets sort, related manga and download. Both get search. Items have no ids,
     * so onOptionsItemSelected tells them apart by title, and each title here must match the
     * string it is compared with there.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        if (adapter != null && adapter.selectMode)
        {
            sortMenuItem = menu.add(com.comikin.reader.R.string.asc_order);
            updateSortIcon(sortMenuItem);

            MenuItem menuItem = menu.add(com.comikin.reader.R.string.range_select);
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_ALWAYS);
            menuItem.setIcon(new IconDrawable(this, MaterialIcons.md_code)
                    .colorRes(com.comikin.reader.R.color.white)
                    .sizeDp(26)
            );

            // The submenu's own title is a fixed string that matches no branch, so only its two
            // children act when chosen.
            SubMenu submenu = menu.addSubMenu(0, 0, 1, "MarkAsReadOrUnRead");
            MenuItem submenuItem = submenu.getItem();
            submenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            submenuItem.setIcon(new IconDrawable(this, MaterialIcons.md_flag)
                    .colorRes(com.comikin.reader.R.color.white)
                    .sizeDp(26)
            );

            submenu.add(com.comikin.reader.R.string.mark_as_read );

            submenu.add(com.comikin.reader.R.string.mark_as_unread );

        }
        else
        {
            sortMenuItem = menu.add(com.comikin.reader.R.string.asc_order);
            updateSortIcon(sortMenuItem);

            MenuItem relatedItem = menu.add(com.comikin.reader.R.string.related_manga);
            relatedItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_ALWAYS);
            relatedItem.setIcon(new IconDrawable(this, MaterialIcons.md_link)
                    .colorRes(com.comikin.reader.R.color.white)
                    .sizeDp(26)
            );

            MenuItem dlItem = menu.add(com.comikin.reader.R.string.idownload);
            dlItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_ALWAYS);
            dlItem.setIcon(new IconDrawable(this, MaterialIcons.md_file_download)
                    .colorRes(com.comikin.reader.R.color.white)
                    .actionBarSize()
            );

            downloadMenuItem = dlItem;
        }

        MenuItem searchItem = menu.add(com.comikin.reader.R.string.imanga_search);
        // The SearchView uses the action bar's themed context so it matches the bar; collapsing
        // the item is handled by SearchExpandListener.
        SearchView searchView = new SearchView(getSupportActionBar().getThemedContext());
        searchView.setOnQueryTextListener(this);
        searchItem.setIcon(new IconDrawable(this, MaterialIcons.md_search).colorRes(com.comikin.reader.R.color.white).actionBarSize());
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        searchItem.setActionView(searchView);
        searchItem.setOnActionExpandListener(new SearchExpandListener(this));

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Sets the highlighted icon while sorting is descending and the plain one otherwise, and keeps
     * the item always shown with its text.
     */
    void updateSortIcon(MenuItem item)
    {
        Drawable icon = sortDescending ? sortIconActive : sortIcon;
        item.setIcon(icon).setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT | MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * Does nothing while the list is empty, the manga is in the licensed list or the last-read
     * chapter is no longer in the list. Without reading history it opens the last entry, which is
     * treated as the first chapter, at page 0.
     */
    void continueReading()
    {
        if (chapters != null && !chapters.isEmpty() && !isLicensed)
        {
            int count = chapters.size();

            if(readingHistory != null)
            {
                String chName = readingHistory.getChapterName();
                int index = chapters.indexOf(chName);
                // A last-read chapter that has left the list has no URL to open.
                if (index >= 0)
                {
                    // Reopens the last-read chapter at the saved page, at its current index in the
                    // list.
                    openReader(chapters.getUrl(index), chName, readingHistory.getPageId(), index, count);
                }
            }
            else
            {
                // With five chapters, index 4 is opened at page 0.
                int index = count - 1;
                String chName = chapters.getName(index);
                openReader(chapters.getUrl(index), chName, 0, index, count); //Start from the first chapter
            }
        }
    }

    /**
     * Clears both selection lists, turns select mode off in the screen and the adapter, re-sets
     * the adapter so every cell is redrawn, rebuilds the menu in its normal form and hides the
     * bottom bar. Callers show the floating bar again themselves.
     */
    void exitSelectMode()
    {
        selectedDownloaded.clear();
        selectedIndices.clear();
        downloadMode = false;
        adapter.selectMode = false;
        gridView.setAdapter(adapter);
        supportInvalidateOptionsMenu();
        findViewById(com.comikin.reader.R.id.detailBottomBar).setVisibility(View.GONE);
    }

    void reportManga()
    {
        Resources resources = getResources();
        // The report subject places "name(site)" into the report_manga_subject format string.
        String subject = String.format(resources.getString(com.comikin.reader.R.string.report_manga_subject), mangaName + "(" + websites + ")");
        ReportSender.send(subject, this, this);
    }

    /**
     * Opens ManhuaBMark with the same four manga extras the reader gets.
     */
    void openBookmark()
    {
        Intent intent = new Intent(ManhuaDetailAC.this, ManhuaBMark.class);
        intent.putExtra("websites", websites);
        intent.putExtra("name", mangaName);
        intent.putExtra("cover", cover);
        intent.putExtra("mJLink", mangaLink);
        startActivity(intent);

        ManhuaDetailAC.this.overridePendingTransition(com.comikin.reader.R.anim.slide_in_right, com.comikin.reader.R.anim.ifade_out);
    }

    /**
     * Dispatches menu actions by comparing the item's title with string resources, since no ids
     * are set. Every branch falls through to the superclass result except Home in select mode,
     * which returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // In select mode, Home leaves the mode instead of closing the screen, the same as Back
            // in onKeyUp.
            if (downloadMode)
            {
                exitSelectMode();
                poppyView.setVisibility(View.VISIBLE);
                return true;
            }
            else
            {
                finish();
                ManhuaDetailAC.this.overridePendingTransition(0, com.comikin.reader.R.anim.slide_out_right);
            }
        }
        else if (item.getTitle().equals(getResources().getString(com.comikin.reader.R.string.idownload)))
        {
            //enter download mode
            downloadMode = true;
            // Re-setting the adapter redraws every cell with selection colours, and invalidating
            // the menu swaps in the select-mode items.
            adapter.selectMode = true;
            gridView.setAdapter(adapter);
            supportInvalidateOptionsMenu();
            findViewById(com.comikin.reader.R.id.detailBottomBar).setVisibility(View.VISIBLE);

            poppyView.setVisibility(View.GONE);
        }
        else if (item.getTitle().equals(getResources().getString(com.comikin.reader.R.string.cancel)))
        {
            exitSelectMode();
            poppyView.setVisibility(View.VISIBLE);
        }
        else if (item.getTitle().equals(getResources().getString(com.comikin.reader.R.string.asc_order)))
        {
            // Re-setting the adapter rebuilds the grid from position 0, so every cell is mapped
            // again through getChapterIndex with the new order.
            sortDescending = !sortDescending;
            updateSortIcon(item);

            gridView.setAdapter(adapter);
        }
        else if (item.getTitle().equals(getResources().getString(com.comikin.reader.R.string.cateroy_download)))
        {
            //Toggle show downloaded mode
            Resources resources = getResources();
            // The title is changed to the other of the two strings, so the next tap on the same
            // item takes the opposite branch; the title holds the toggle state.
            item.setIcon(new IconDrawable(this, MaterialIcons.md_file_download)
                            .colorRes(com.comikin.reader.R.color.white)
                            .actionBarSize().alpha(200)
            );

            item.setTitle(resources.getString(com.comikin.reader.R.string.cateroy_all));
            showingDownloaded = true;
            gridView.setAdapter(adapter);

            // Shows the empty notice when no chapter of this manga is downloaded.
            if(downloadedIndices.size() == 0)
            {
                noDownloadText.setVisibility(View.VISIBLE);
            }
            else
            {
                noDownloadText.setVisibility(View.GONE);
            }
        }
        else if (item.getTitle().equals(getResources().getString(com.comikin.reader.R.string.cateroy_all)))
        {
            //Toggle show downloaded mode
            Resources resources = getResources();
            item.setIcon(new IconDrawable(this, MaterialIcons.md_file_download)
                            .colorRes(com.comikin.reader.R.color.white)
                            .actionBarSize().alpha(200)
            );

            item.setTitle(resources.getString(com.comikin.reader.R.string.cateroy_download));
            showingDownloaded = false;
            gridView.setAdapter(adapter);
            noDownloadText.setVisibility(View.GONE);
        }
        else if (item.getTitle().equals(getResources().getString(com.comikin.reader.R.string.bookmark)))
        {
            openBookmark();
        }
        else if (item.getTitle().equals(getResources().getString(com.comikin.reader.R.string.report)))
        {
            reportManga();
        }
        else if (item.getTitle().equals(getResources().getString(com.comikin.reader.R.string.related_manga)))
        {
            Intent intent = new Intent(ManhuaDetailAC.this, RelatedMangasAC.class);
            intent.putExtra("name", mangaName);
            intent.putExtra("website", websites);
            // The author is passed only once a chapter list exists.
            if(chapters != null)
			{
				intent.putExtra("author", chapters.author);
			}
            startActivity(intent);
            ManhuaDetailAC.this.overridePendingTransition(com.comikin.reader.R.anim.slide_in_right, com.comikin.reader.R.anim.ifade_out);
        }
        else if (item.getTitle().equals(getResources().getString(com.comikin.reader.R.string.range_select)))
        {
            // Range select needs exactly two selected chapters in total, counting both lists, and
            // fills every chapter strictly between them.
            ArrayList<Integer> tempSelectedIndices = new ArrayList<>(selectedIndices);
            tempSelectedIndices.addAll(selectedDownloaded);

            if (tempSelectedIndices.size() == 2)
            {
                Integer min = Math.min(tempSelectedIndices.get(0), tempSelectedIndices.get(1));
                Integer max = Math.max(tempSelectedIndices.get(0), tempSelectedIndices.get(1));

                // With selected chapters 3 and 7, indices 4, 5 and 6 are added; with 3 and 4
                // nothing lies between, so nothing changes. Each added index goes into the list
                // that matches its downloaded state.
                if (max > min + 1)
                {
                    Integer i;

                    for (i = min + 1; i < max; i++)
                    {
                        if (downloadedIndices.contains(i))
                        {
                            selectedDownloaded.add(i);
                        }
                        else
                        {
                            selectedIndices.add(i);
                        }
                    }

                    if (adapter != null)
                    {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            else
            {
                Toast.makeText(getApplicationContext(), com.comikin.reader.R.string.range_select_guid, Toast.LENGTH_LONG).show();
            }
        }
        else if (item.getTitle().equals(getResources().getString(com.comikin.reader.R.string.mark_as_read)))
        {
            // Marks each selected chapter read by name. Nothing is marked when the manga has no
            // reading history, but the store is still saved. The selections stay as they are after
            // marking.
            ArrayList<Integer> tempSelectedIndices = new ArrayList<>(selectedIndices);
            tempSelectedIndices.addAll(selectedDownloaded);

            if (tempSelectedIndices.size() > 0 && chapters != null)
            {
                for (int i = 0; i < tempSelectedIndices.size(); i++)
                {
                    String chName = chapters.getName(tempSelectedIndices.get(i));

                    if (!TextUtils.isEmpty(chName) && readingHistory != null)
                    {
                        readingHistory.markRead(chName);
                    }
                }

                com.brabevik.data.ReadingHistoryStore.save();
            }

            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }

            Toast.makeText(getApplicationContext(), com.comikin.reader.R.string.mark_as_read, Toast.LENGTH_SHORT).show();
        }
        else if (item.getTitle().equals(getResources().getString(com.comikin.reader.R.string.mark_as_unread)))
        {
            ArrayList<Integer> tempSelectedIndices = new ArrayList<>(selectedIndices);
            tempSelectedIndices.addAll(selectedDownloaded);

            if (tempSelectedIndices.size() > 0 && chapters != null)
            {
                // Names are gathered into a set, so duplicates go away and markUnread is called
                // once for all of them.
                HashSet<String> names = new HashSet<String>();
                for (int i = 0; i < tempSelectedIndices.size(); i++)
                {
                    String chName = chapters.getName(tempSelectedIndices.get(i));
                    if (!TextUtils.isEmpty(chName))
                    {
                        names.add(chName);
                    }
                }

                if (readingHistory != null)
                {
                    readingHistory.markUnread(names);
                }

                com.brabevik.data.ReadingHistoryStore.save();
            }

            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }

            Toast.makeText(getApplicationContext(), com.comikin.reader.R.string.mark_as_unread, Toast.LENGTH_SHORT).show();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The activated position is written only when it holds a real position, so a missing key means
     * none.
     */
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if (activatedPosition != ListView.INVALID_POSITION)
        {
            outState.putInt("activated_position", activatedPosition);
        }
    }

    /**
     * Returning false leaves submit handling to the SearchView; the filter already follows every
     * keystroke.
     */
    @Override
    public boolean onQueryTextSubmit(String query)
    {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
        // A query turns the name filter on. An empty one turns it off and clears the name filter
        // list, keeping no stale matches.
        filterByName = newText.length() > 0;
        if (newText.length() > 0)
        {
            filterChapters(newText);
        }
        else
        {
            filteredIndices.clear();
        }

        // Re-setting the adapter rebuilds the grid, so the item count and positions follow the new
        // filter state.
        gridView.setAdapter(adapter);
        return false;
    }

    /**
     * Back acts like Home: it leaves select mode if it is on, otherwise it finishes with the
     * slide-out animation.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (downloadMode)
            {
                exitSelectMode();
                poppyView.setVisibility(View.VISIBLE);
                return true;
            }
            else
            {
                finish();
                overridePendingTransition(0, com.comikin.reader.R.anim.slide_out_right);
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Converts between a stored chapter index and a grid index; the formula undoes itself. With 10
     * chapters, 2 becomes 7 and 7 becomes 2. chapters must not be null.
     */
    public static int reverseIndex(int i)
    {
        return chapters.size() - i - 1;
    }

    /**
     * Every view except a SearchView gets a touch listener that hides the soft keyboard.
     */
    public void setupUI(View view)
    {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof SearchView))
        {
            view.setOnTouchListener(new HideKeyboardTouchListener(this, view));
        }
    }

    /**
     * Case-insensitive linear scan of the licensed list; a null name is never in it.
     */
    private boolean isInList(String name)
    {
        if(name != null)
        {
            ArrayList<String> mangaList = SharedApplication.getLicensedList(getApplicationContext());
            for(int i = 0; i < mangaList.size(); i++)
            {
                if(name.equalsIgnoreCase(mangaList.get(i)))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns 0 while no list is loaded. Otherwise the name filter wins over the downloaded-only
     * view, which wins over the full list.
     */
    int getItemCount()
    {
        if (chapters == null)
        {
            return 0;
        }
        else
        {
            if (filterByName)
            {
                return filteredIndices.size();
            }
            else
            {
                if (showingDownloaded)
                {
                    return downloadedIndices.size();
                }
                else
                {
                    return chapters.size();
                }
            }
        }
    }

    /**
     * Maps a grid position to a chapter index using the same priority as getItemCount; descending
     * order reads each source from its end. With filteredIndices [2, 5, 9], descending, position 0
     * gives 9. With 10 chapters unfiltered and descending, position 0 gives 9. A position past the
     * end of a filtered or downloaded list is returned unchanged.
     */
    int getChapterIndex(int position)
    {
        int realIndex;

        if (filterByName)
        {
            if(position < filteredIndices.size())
            {
                if (sortDescending)
                {
                    realIndex = filteredIndices.get(filteredIndices.size() - position - 1);
                }
                else
                {
                    realIndex = filteredIndices.get(position);
                }

            }
            else
            {
                realIndex = position;
            }
        }
        else
        {
            if (showingDownloaded)
            {
                if(position < downloadedIndices.size())
                {
                    if (sortDescending)
                    {
                        realIndex = downloadedIndices.get(downloadedIndices.size() - position - 1);
                    }
                    else
                    {
                        realIndex = downloadedIndices.get(position);
                    }

                }
                else
                {
                    realIndex = position;
                }
            }
            else
            {
                if (sortDescending)
                {
                    realIndex = chapters.size() - position - 1;
                }
                else
                {
                    realIndex = position;
                }
            }
        }

        return realIndex;
    }

    /**
     * Labels the continue button with the last-read chapter's name, or with the last entry's name
     * (the first chapter) when there is no history. A null button does nothing.
     */
    void updateContinueButton(Button btn)
    {
        if (btn != null)
        {
            Resources resources = getResources();
            String prefix = resources.getString(com.comikin.reader.R.string.icontinue_read);
            String label = prefix;
            if (readingHistory != null)
            {
                label += " " + readingHistory.getChapterName();
            }
            else if (chapters != null && !chapters.isEmpty())
            {
                label += " " + chapters.getName(chapters.size() - 1);
            }

            btn.setText(label);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Picks a button style and text colour for one chapter cell. In select mode, downloaded
     * chapters are danger when selected and emerald otherwise, and the rest are primary when
     * selected and seashell otherwise. Outside select mode the order is: name in downloadedNames,
     * last-read chapter, read chapter, downloaded chapter, then the default.
     */
    void styleChapterButton(BootstrapButton button, int chapterIndex, String chapterName)
    {
        if (downloadMode)
        {
            if(downloadedIndices.contains(chapterIndex))
            {
                if(selectedDownloaded.contains(chapterIndex))
                {
                    button.setType("danger");
                }
                else
                {
                    button.setType("emerald");
                }

                button.setTextColor(Color.WHITE);
            }
            else
            {
                if (this.selectedIndices.contains(chapterIndex))
                {
                    button.setType("primary");
                    button.setTextColor(Color.WHITE);
                }
                else
                {
                    button.setType("seashell");
                    button.setTextColor(com.mattyork.a.a_2.f());
                }
            }
        }
        else
        {
            if (chapterName != null && downloadedNames.contains(chapterName))
            {
                button.setType("danger");
                button.setTextColor(Color.WHITE);
            }
            else if (readingHistory != null && readingHistory.getChapterName() != null && readingHistory.getChapterName().equals(chapterName)) //history
            {
                button.setType("info");
                button.setTextColor(Color.WHITE);
            }
            else if (readingHistory != null && readingHistory.isRead(chapterName)) //history
            {
                button.setType("purple");
                button.setTextColor(com.mattyork.a.a_2.f());
            }
            else if (downloadedIndices.contains(chapterIndex))
            {
                button.setType("emerald");
                button.setTextColor(Color.WHITE);
            }
            else
            {
                button.setType("seashell");
                button.setTextColor(com.mattyork.a.a_2.f());
            }
        }
    }

    /**
     * Flips one chapter's selection and restyles its button right away, using the same colours as
     * styleChapterButton, so no redraw is needed. It does nothing outside select mode.
     */
    void toggleChapterSelection(BootstrapButton btn, int chapterIndex)
    {
        if (downloadMode)
        {
            if(downloadedIndices.contains(chapterIndex))
            {
                if(selectedDownloaded.contains(chapterIndex))
                {
                    btn.setType("emerald");
                    // The Integer cast calls remove(Object), which drops the value; an int
                    // argument would call remove(int) and remove by position instead.
                    selectedDownloaded.remove((Integer) chapterIndex);
                }
                else
                {
                    btn.setType("danger");
                    selectedDownloaded.add(chapterIndex);
                }

                btn.setTextColor(Color.WHITE);
            }
            else
            {
                if (this.selectedIndices.contains(chapterIndex))
                {
                    btn.setType("seashell");
                    btn.setTextColor(com.mattyork.a.a_2.f());
                    this.selectedIndices.remove((Integer) chapterIndex);
                }
                else
                {
                    btn.setType("primary");
                    btn.setTextColor(Color.WHITE);
                    this.selectedIndices.add(chapterIndex);
                }
            }
        }
    }

    /**
     * Case-sensitive substring match on chapter names, collecting matching indices in ascending
     * order; with no list loaded the result is empty.
     */
    private void filterChapters(String query)
    {
        filteredIndices.clear();
        if (chapters != null)
        {
            for (int i = 0; i < chapters.size(); i++)
            {
                if (chapters.getName(i).contains(query))
                {
                    filteredIndices.add(i);
                }
            }
        }
    }

    /**
     * Deletes the selected chapters on a background thread after showing a notice with the count.
     * It refuses with a toast when nothing is selected or while DownloadStore reports this manga
     * as downloading.
     */
    void deleteSelected()
    {
        Resources resources = getResources();

        if (selectedDownloaded.size() == 0 && selectedIndices.size() == 0)
        {
            Toast.makeText(getApplicationContext(), resources.getString(com.comikin.reader.R.string.ipls_select), Toast.LENGTH_SHORT).show();
        }
        else
        {
            com.brabevik.data.DownloadedManga info = com.brabevik.data.DownloadStore.find(mangaName, websites);
            if(info != null && com.brabevik.data.DownloadStore.isDownloading(info))
            {
                Toast.makeText(getApplicationContext(), "This manga is being downloaded, delete operation is forbidden.", Toast.LENGTH_SHORT).show();
                return;
            }

            // Earlier Croutons are cancelled first so only this notice shows. It has no timeout
            // and stays until Croutons are cancelled.
            Crouton.cancelAllCroutons();

            Style style =
                    new Style.Builder().setBackgroundColorValue(Style.holoBlueLight)
                            .build();

            Configuration config =
                    new Configuration.Builder()
                            .setDuration(Configuration.DURATION_INFINITE).build();

            // The count in the message adds both lists, so downloaded and not-downloaded
            // selections are counted together.
            String message = String.format(resources.getString(com.comikin.reader.R.string.delete_chs), selectedDownloaded.size() + selectedIndices.size());

            Crouton.makeText(this, message, style)
                    .setConfiguration(config)
                    .show();


            // A single-thread executor made for this one task runs DeleteChaptersTask with the
            // DownloadStore entry found above.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new DeleteChaptersTask(this, info));
            // Its thread ends once the deletion is done.
            executor.shutdown();

        }
    }

    /**
     * Requests each selected, not yet downloaded chapter URL. Each ChapterUrlHandler gets its own
     * position in the batch, the batch copy and one shared urls list.
     */
    void downloadSelected()
    {
        ArrayList<String> urls = new ArrayList<>();
        // The copy keeps the batch fixed if the selection changes while responses are still
        // arriving.
        final ArrayList<Integer> selectedIndexesCopy = new ArrayList<>(selectedIndices);
        loadCount = 0;

        AsyncHttpClient client = com.brabevik.util.HttpUtil.getClient();

        if (selectedIndexesCopy.size() > 0 && chapters != null)
        {
            for (int i = 0; i < selectedIndexesCopy.size(); i++)
            {
                final String chapterUrl = chapters.getUrl(selectedIndexesCopy.get(i));
                client.get(chapterUrl, new ChapterUrlHandler(this, chapterUrl, selectedIndexesCopy, urls, i));
            }
        }
    }

    /**
     * Set back to zero at the start of each downloadSelected batch.
     */
    int loadCount = 0;
}
