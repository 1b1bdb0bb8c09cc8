/*
 * Runs the app's screens as a user would, on a 4-chapter, 5-page site built under
 * target/sample-site. It opens the detail screen, waits for the chapters, taps a chapter cell and
 * opens the reader from the intent that tap started. It then writes three local pages, plus one in
 * a sibling folder, and opens the reader with ACTION_VIEW on the first file. After each screen it
 * settles, prints what it shows and saves the window as a PNG under target/. These files stay
 * after the run.
 */
package com.comikin.reader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brabevik.imanga.ManhuaDetailAC;
import com.brabevik.ireader.MangaReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example (kept out of the normal test run): does the host's part and opens the screens on a
 * sample site and a local image folder, saving a PNG of each under target/ and printing what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        // The same pause and Wi-Fi setup as the reader tests, so frames follow the looper and
        // pages load without the mobile-data question.
        ShadowChoreographer.setPaused(true);
        SampleSite.useWifi();
        // Puts a value in the system brightness setting before any screen opens.
        android.provider.Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "screen_brightness", 128);
        File target = new File("target").getAbsoluteFile();
        SampleSite site = new SampleSite(new File(target, "sample-site"), "Sample Manga", 4, 5);
        System.out.println("Stand-in site: " + site.mangaUrl());

        Intent detail = new Intent(RuntimeEnvironment.getApplication(), ManhuaDetailAC.class)
                .putExtra("mJLink", site.mangaUrl()).putExtra("name", site.mangaName)
                .putExtra("cover", site.server.url("ch1/0.png")).putExtra("websites", SampleSite.WEBSITE);
        ManhuaDetailAC ac = Robolectric.buildActivity(ManhuaDetailAC.class, detail).setup().get();
        // Waits until the detail screen has loaded all 4 chapters.
        SampleSite.waitFor(() -> ManhuaDetailAC.chapters != null && ManhuaDetailAC.chapters.size() == 4);
        GridView grid = ac.findViewById(R.id.asset_grid);
        settle(ac);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < ManhuaDetailAC.chapters.size(); i++) {
            names.append('[').append(ManhuaDetailAC.chapters.getName(i)).append("] ");
        }
        System.out.println("ManhuaDetailAC: title '" + ac.getSupportActionBar().getTitle() + "', header '" + site.mangaName
                + " / " + ManhuaDetailAC.chapters.author + " / " + ManhuaDetailAC.chapters.status + "', "
                + grid.getAdapter().getCount() + " grid cells, chapters " + names);
        save(ac, new File(target, "screen-detail.png"));

        // Tap the grid's second chapter: the detail screen opens the reader on it.
        int position = 1 + ((com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView) grid).getNumColumns();
        grid.performItemClick(grid.getChildAt(position), position, position);
        // Robolectric does not launch the started activity; the captured intent is handed to a new
        // reader by hand.
        Intent read = shadowOf(ac).getNextStartedActivity();
        MangaReader reader = Robolectric.buildActivity(MangaReader.class, read).setup().get();
        // "/ 5" confirms the chapter's five pages are counted.
        SampleSite.waitFor(() -> reader.getSupportActionBar() != null && text(reader, R.id.pageTV).contains("/ 5"));
        settle(reader);
        System.out.println("MangaReader online: chapter '" + read.getStringExtra("chName") + "', page "
                + text(reader, R.id.pageTV) + ", status '" + text(reader, R.id.statusTV) + "'");
        save(reader, new File(target, "screen-reader-online.png"));

        File folder = new File(target, "sample-local/Comics/Vol 1");
        for (int i = 1; i <= 3; i++) {
            SampleSite.writePage(new File(folder, i + ".png"), 50 + i, i, 300, 450);
        }
        // A second folder with one page. The reader's "/ 3" then shows it counts only the opened
        // file's folder.
        SampleSite.writePage(new File(target, "sample-local/Comics/Vol 2/1.png"), 60, 1, 300, 450);
        Intent view = new Intent(Intent.ACTION_VIEW).setClass(RuntimeEnvironment.getApplication(), MangaReader.class)
                .setDataAndType(Uri.fromFile(new File(folder, "1.png")), "image/png");
        MangaReader local = Robolectric.buildActivity(MangaReader.class, view).setup().get();
        SampleSite.waitFor(() -> text(local, R.id.pageTV).contains("/ 3"));
        settle(local);
        System.out.println("MangaReader local folder: page " + text(local, R.id.pageTV) + ", status '"
                + text(local, R.id.statusTV) + "'");
        save(local, new File(target, "screen-reader-local.png"));
        site.server.stop();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets background loads land for a moment. */
    static void settle(Activity a) throws InterruptedException {
        // 50 rounds of 20 ms looper time and 20 ms sleep, about one second in all.
        for (int i = 0; i < 50; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    static void save(Activity a, File file) throws Exception {
        View root = a.getWindow().getDecorView();
        // The bitmap matches the decor view's size, which the w360dp-h640dp-xhdpi qualifiers fix
        // at a 720x1280-pixel screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  saved " + file);
    }
}
