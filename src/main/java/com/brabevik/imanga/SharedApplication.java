/*
 * Does process-wide setup and keeps lookups in statics. onCreate stores the instance and the
 * application context, registers the icon font modules and loads the reader-guide flag. The static
 * helpers then answer site names, request headers and chapter-name comparisons. The site table is
 * keyed by the lowercased websites value, so getSiteName goes through getSiteKey, while
 * getImageHeaders expects an already lowercased key.
 */
package com.brabevik.imanga;

import android.app.Application;
import android.content.Context;

import com.comikin.reader.R;
import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.IoniconsModule;
import com.joanzapata.iconify.fonts.MaterialModule;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The Application: the site table, the app's user agent and the image headers each site needs.
 * No sign-in or ad service is part of this code, so those answer "none".
 */
public class SharedApplication extends Application {

    /**
     * Set in onCreate; code that runs before the Application is created sees null.
     */
    public static Context context;
    /** True when reading needs a signed-in account. */
    public static boolean loginRequired = false;

    private static SharedApplication instance;

    private static final String USER_AGENT =
            "Mozilla/5.0 (Linux; Android 4.4; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) ComikinReader/1.0";

    /** websites key → {display name, image Referer or null}. */
    private static final Map<String, String[]> SITES = new HashMap<>();

    static {
        SITES.put("sample", new String[]{"Sample Site", null});
        SITES.put("samplecn", new String[]{"Sample 中文", "http://sample.cn/"});
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and context are set first, because helpers such as getInstance and
        // EntranceAC.getImageTargetSize read them.
        instance = this;
        context = getApplicationContext();
        Iconify.with(new MaterialModule()).with(new IoniconsModule());
        // Both flags start from the saved preference, so a guide marked as shown in an earlier run
        // already counts as shown at startup.
        EntranceAC.readerGuideShown = EntranceAC.readerGuideSaved = EntranceAC.isGuideShown(context, "G_READER");
    }

    public static SharedApplication getInstance() {
        return instance;
    }

    /** No ad service: no interstitial unit. */
    public String getInterstitialId() {
        return "";
    }

    public boolean isBannerEnabled() {
        return false;
    }

    /** The site's display name, or websites itself for a site not in the table. */
    public String getSiteName(String websites) {
        String[] site = SITES.get(getSiteKey(websites));
        return site != null ? site[0] : websites;
    }

    public static String getUserAgent() {
        return USER_AGENT;
    }

    public static String getSiteKey(String websites) {
        // Locale.US keeps lowercasing independent of the device language; for example, "SampleCN"
        // becomes "samplecn".
        return websites == null ? null : websites.toLowerCase(Locale.US);
    }

    /** Headers for the site's image requests: its Referer (if it has one) and the User-Agent. */
    public static Map<String, String> getImageHeaders(String siteKey) {
        Map<String, String> headers = new HashMap<>();
        String[] site = SITES.get(siteKey);
        if (site != null && site[1] != null) {
            headers.put("Referer", site[1]);
        }
        // The User-Agent is added for every site, including sites missing from the table.
        headers.put("User-Agent", USER_AGENT);
        return headers;
    }

    /** Titles that may not be shown, from res/raw/licensed.txt (one a line). */
    public static ArrayList<String> getLicensedList(Context context) {
        ArrayList<String> list = new ArrayList<>();
        // try-with-resources closes the stream even when reading fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.licensed), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                // Blank lines are dropped after trimming, so a trailing newline adds no empty
                // title.
                if (line.length() > 0) {
                    list.add(line);
                }
            }
        } catch (IOException e) {
            // keep the titles read so far
        }
        return list;
    }

    /** The latest-chapter text trimmed, with runs of whitespace made one space. */
    public static String formatLatest(String latest) {
        // For example, "  Ch 12\n  final " becomes "Ch 12 final".
        return latest.trim().replaceAll("\\s+", " ");
    }

    /** Same chapter name, ignoring case and surrounding whitespace; two nulls are the same. */
    public static boolean isSameChapter(String a, String b) {
        if (a == null || b == null) {
            // With exactly one null, a == b is false; with two nulls, it is true.
            return a == b;
        }
        return a.trim().equalsIgnoreCase(b.trim());
    }

    /** No sign-in service is part of this code. */
    public static boolean isLoggedIn() {
        return false;
    }
}
