/*
 * Builds a throwaway manga site in a folder and starts a SiteServer on it. For each chapter, from
 * the highest number down, it writes generated PNG pages and a pages.json that lists them by
 * server URL. It writes manga.json last, with the chapters array newest first. Static helpers
 * write images and text files, switch the device to Wi-Fi, and poll a condition while running the
 * main looper. The caller stops the server.
 */
package com.comikin.reader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.comikin.site.SiteServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * A sample manga site for tests and the start example: one manga ("manga.json", chapters newest first),
 * each chapter a page list ("chN/pages.json") and generated PNG pages, served by the stand-in site.
 */
public class SampleSite {
    /**
     * The site key sent as the "websites" extra; cached page paths are keyed on it.
     */
    public static final String WEBSITE = "sample";
    public final File root;
    public final SiteServer server;
    public final String mangaName;

    public SampleSite(File root, String mangaName, int chapters, int pages) throws Exception {
        this.root = root;
        this.mangaName = mangaName;
        root.mkdirs();
        // The server serves the files under root, which are written below.
        server = new SiteServer(root);
        server.start();
        JSONArray list = new JSONArray();
        // Counting down puts the highest chapter at index 0. With 3 chapters the list is Chapter
        // 3, Chapter 2, Chapter 1.
        for (int c = chapters; c >= 1; c--) {
            list.put(new JSONObject().put("name", "Chapter " + c).put("url", server.url("ch" + c + "/pages.json")));
            JSONArray pageList = new JSONArray();
            for (int p = 0; p < pages; p++) {
                // Hue c*10+p gives each page its own colour, and p+1 bars mark the page number.
                // For example, chapter 2, page 1 has hue 21 and 2 bars.
                writePage(new File(root, "ch" + c + "/" + p + ".png"), c * 10 + p, p + 1, 300, 450);
                pageList.put(new JSONObject().put("pId", p).put("pUrl", server.url("ch" + c + "/" + p + ".png")));
            }
            write(new File(root, "ch" + c + "/pages.json"), pageList.toString());
        }
        // manga.json is written after every chapter file exists.
        write(new File(root, "manga.json"), new JSONObject().put("author", "A. Author").put("status", "Ongoing")
                .put("updateTime", "2026-12-01").put("completed", false).put("chapters", list).toString());
    }

    public String mangaUrl() {
        return server.url("manga.json");
    }

    /** A page image: a sheet coloured by hue, with one dark bar per page number. */
    public static void writePage(File file, int hue, int bars, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // The hue fraction is hue*37 mod 100 over 100. For example, hue 21 gives 777 mod 100 = 77,
        // so 0.77.
        g.setColor(Color.getHSBColor((hue * 37 % 100) / 100f, 0.35f, 0.95f));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < bars; i++) {
            // Bar i starts at height/10 + i*height/12 and is height/24 tall. On a 450-pixel page
            // that is y 45 and y 82, each 18 pixels tall.
            g.fillRect(width / 10, height / 10 + i * height / 12, width * 8 / 10, height / 24);
        }
        g.dispose();
        ImageIO.write(image, "png", file);
    }

    public static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        // Overwrites the file with the text encoded as UTF-8.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Makes the device's active network Wi-Fi (Robolectric starts on mobile data, where pages ask first). */
    public static void useWifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the main looper (and its frames) until the condition holds, background work and HTTP answers included. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 15 s deadline. Each round gives the looper 20 ms, checks the condition and sleeps 5 ms
        // so background threads run; it throws AssertionError on timeout.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("timed out waiting");
    }
}
