package com.brabevik.data;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * The favorites in the user's order, kept in favorites.json in the app's files dir.
 */
public class FavoriteStore {
    private static List<Favorite> all;

    /** The live list, read from the file on first use. */
    public static List<Favorite> getAll() {
        if (all == null) {
            all = JsonFile.load("favorites.json", o -> {
                Favorite f = new Favorite(o.optString("mangaName", null), o.optString("websites", null),
                        o.optString("cover", null), o.optString("mangaLink", null),
                        o.optString("author", null), o.optString("latestChapter", null));
                f.setNewChapter(o.optBoolean("newChapter"));
                return f;
            });
        }
        return all;
    }

    public static Favorite find(String name, String websites) {
        for (Favorite f : getAll()) {
            if (TextUtils.equals(f.getMangaName(), name) && TextUtils.equals(f.getWebsites(), websites)) {
                return f;
            }
        }
        return null;
    }

    /** Puts f first and persists. */
    public static void add(Favorite f) {
        getAll().add(0, f);
        save();
    }

    public static void save() {
        JsonFile.save("favorites.json", getAll(), f -> new JSONObject().put("mangaName", f.getMangaName())
                .put("websites", f.getWebsites()).put("cover", f.getCover()).put("mangaLink", f.getMangaLink())
                .put("author", f.getAuthor()).put("latestChapter", f.getLatestChapter())
                .put("newChapter", f.hasNewChapter()));
    }
}
