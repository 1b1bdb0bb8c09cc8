package com.brabevik.data;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The downloaded manga and their chapters, kept in downloads.json in the app's files dir.
 * Which manga are downloading right now is kept in memory only.
 */
public class DownloadStore {
    private static List<DownloadedManga> all;
    private static final Set<DownloadedManga> downloading = new HashSet<>();

    /** The live list, read from the file on first use. */
    public static List<DownloadedManga> getAll() {
        if (all == null) {
            all = JsonFile.load("downloads.json", o -> {
                DownloadedManga m = new DownloadedManga(o.optString("name", null), o.optString("websites", null),
                        o.optString("cover", null), o.optString("mangaLink", null), o.optString("author", null));
                JSONArray chs = o.optJSONArray("chapters");
                for (int j = 0; chs != null && j < chs.length(); j++) {
                    JSONObject c = chs.getJSONObject(j);
                    m.getChapters().add(new DownloadedChapter(c.optString("name", null), c.optInt("index"),
                            c.optInt("pageCount")));
                }
                return m;
            });
        }
        return all;
    }

    public static int indexOf(String name, String websites) {
        List<DownloadedManga> list = getAll();
        for (int i = 0; i < list.size(); i++) {
            DownloadedManga m = list.get(i);
            if (TextUtils.equals(m.getName(), name) && TextUtils.equals(m.getWebsites(), websites)) {
                return i;
            }
        }
        return -1;
    }

    public static DownloadedManga find(String name, String websites) {
        int i = indexOf(name, websites);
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
        if (indexOf(m.getName(), m.getWebsites()) < 0) {
            all.add(m);
            save();
        }
    }

    public static void save() {
        JsonFile.save("downloads.json", getAll(), m -> {
            JSONArray chs = new JSONArray();
            for (DownloadedChapter c : m.getChapters()) {
                chs.put(new JSONObject().put("name", c.getName()).put("index", c.getIndex())
                        .put("pageCount", c.getPageCount()));
            }
            return new JSONObject().put("name", m.getName()).put("websites", m.getWebsites())
                    .put("cover", m.getCover()).put("mangaLink", m.getMangaLink())
                    .put("author", m.getAuthor()).put("chapters", chs);
        });
    }
}
