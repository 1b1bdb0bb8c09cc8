package com.brabevik.data;

import android.text.TextUtils;

import com.brabevik.imanga.SharedApplication;
import com.brabevik.storage.FileUtil;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * All reading histories, latest first, kept in history.json in the app's files dir.
 */
public class ReadingHistoryStore {
    private static List<ReadingHistory> all;

    private static File file() {
        return new File(SharedApplication.context.getFilesDir(), "history.json");
    }

    /** The live list, read from the file on first use. */
    public static List<ReadingHistory> getAll() {
        if (all == null) {
            all = new ArrayList<>();
            String json = FileUtil.readFile(file());
            if (json != null) {
                try {
                    JSONArray arr = new JSONArray(json);
                    for (int i = 0; i < arr.length(); i++) {
                        all.add(ReadingHistory.fromJson(arr.getJSONObject(i)));
                    }
                } catch (JSONException e) {
                    // an unreadable file keeps what was read before the error
                }
            }
        }
        return all;
    }

    public static ReadingHistory find(String mangaName, String websites) {
        int i = indexOf(mangaName, websites);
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
            if (h.readChapters.isEmpty()) {
                h.readChapters.addAll(old.readChapters);
            }
        }
        all.add(0, h);
        save();
        return h;
    }

    public static void save() {
        JSONArray arr = new JSONArray();
        try {
            for (ReadingHistory h : getAll()) {
                arr.put(h.toJson());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        FileUtil.writeFile(file(), arr.toString());
    }
}
