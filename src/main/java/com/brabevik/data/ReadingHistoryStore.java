/*
 * Keeps every reading history in one lazily loaded static list, newest first, matched by manga
 * name and site, and rewrites history.json on each save. save(h) records a new position by
 * swapping out any older record for the same manga. As long as records are saved only through it,
 * each manga appears once.
 */
package com.brabevik.data;

import android.text.TextUtils;

import java.util.List;

/**
 * All reading histories, latest first, kept in history.json in the app's files dir.
 */
public class ReadingHistoryStore {
    private static List<ReadingHistory> all;

    /** The live list, read from the file on first use. */
    public static List<ReadingHistory> getAll() {
        if (all == null) {
            all = JsonFile.load("history.json", new ReadingHistoryJson());
        }
        return all;
    }

    public static ReadingHistory find(String mangaName, String websites) {
        int i = indexOf(mangaName, websites);
        // indexOf has loaded all through getAll, so it is set here.
        return i >= 0 ? all.get(i) : null;
    }

    private static int indexOf(String mangaName, String websites) {
        List<ReadingHistory> list = getAll();
        for (int i = 0; i < list.size(); i++) {
            ReadingHistory h = list.get(i);
            if (TextUtils.equals(h.getMangaName(), mangaName) && TextUtils.equals(h.getWebsites(), websites)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Replaces the record of the same manga and site with h (taking over its read marks when h
     * has none), puts it first and persists. Returns h.
     */
    public static ReadingHistory save(ReadingHistory h) {
        int i = indexOf(h.getMangaName(), h.getWebsites());
        if (i >= 0) {
            ReadingHistory old = all.remove(i);
            // Marks carry over only when h has none. Example: if the old record has Ch1 and Ch2
            // read and h has Ch3, h keeps only Ch3.
            if (h.readChapters.isEmpty()) {
                h.readChapters.addAll(old.readChapters);
            }
        }
        all.add(0, h);
        // The no-argument save writes the whole list, including this new head.
        save();
        return h;
    }

    public static void save() {
        JsonFile.save("history.json", getAll(), new ReadingHistoryJson());
    }
}
