/*
 * Keeps a lazily loaded, process-wide list of downloaded manga, matched by name plus site, and an
 * in-memory set of manga whose download is running. getAll reads downloads.json once and then
 * hands back the same list. Edits made through that list, or through a manga's own chapter list,
 * reach the file only when save() is called.
 */
package com.brabevik.data;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The downloaded manga and their chapters, kept in downloads.json in the app's files dir.
 * Which manga are downloading right now is kept in memory only.
 */
public class DownloadStore {
    private static List<DownloadedManga> all;
    /**
     * DownloadedManga does not override equals, so membership here is by object identity. A copy
     * of the same manga read back from the file counts as a different entry.
     */
    private static final Set<DownloadedManga> downloading = new HashSet<>();

    /** The live list, read from the file on first use. */
    public static List<DownloadedManga> getAll() {
        if (all == null) {
            all = JsonFile.load("downloads.json", new DownloadedMangaJson());
        }
        return all;
    }

    public static int indexOf(String name, String websites) {
        List<DownloadedManga> list = getAll();
        for (int i = 0; i < list.size(); i++) {
            DownloadedManga m = list.get(i);
            // TextUtils.equals treats two nulls as equal, so a record with a null name and site
            // matches a null query.
            if (TextUtils.equals(m.getName(), name) && TextUtils.equals(m.getWebsites(), websites)) {
                return i;
            }
        }
        return -1;
    }

    public static DownloadedManga find(String name, String websites) {
        int i = indexOf(name, websites);
        // indexOf has already loaded all through getAll, so it is non-null here.
        return i >= 0 ? all.get(i) : null;
    }

    public static boolean isDownloading(DownloadedManga m) {
        return downloading.contains(m);
    }

    public static void setDownloading(DownloadedManga m, boolean on) {
        if (on) {
            downloading.add(m);
        } else {
            downloading.remove(m);
        }
    }

    /** Adds m and persists, unless a record of the same manga and site is there already. */
    public static void add(DownloadedManga m) {
        // indexOf also loads the list before all.add runs. A duplicate is neither added nor saved.
        if (indexOf(m.getName(), m.getWebsites()) < 0) {
            all.add(m);
            save();
        }
    }

    public static void save() {
        JsonFile.save("downloads.json", getAll(), new DownloadedMangaJson());
    }
}
