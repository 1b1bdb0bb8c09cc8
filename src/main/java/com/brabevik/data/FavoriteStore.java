package com.brabevik.data;

import android.text.TextUtils;

import com.brabevik.imanga.SharedApplication;
import com.brabevik.storage.FileUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The favorites in the user's order, kept in favorites.json in the app's files dir.
 */
public class FavoriteStore {
    private static List<Favorite> all;

    private static File file() {
        return new File(SharedApplication.context.getFilesDir(), "favorites.json");
    }

    /** The live list, read from the file on first use. */
    public static List<Favorite> getAll() {
        if (all == null) {
            all = new ArrayList<>();
            String json = FileUtil.readFile(file());
            if (json != null) {
                try {
                    JSONArray arr = new JSONArray(json);
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject o = arr.getJSONObject(i);
                        Favorite f = new Favorite(o.optString("mangaName", null), o.optString("websites", null),
                                o.optString("cover", null), o.optString("mangaLink", null),
                                o.optString("author", null), o.optString("latestChapter", null));
                        f.setNewChapter(o.optBoolean("newChapter"));
                        all.add(f);
                    }
                } catch (JSONException e) {
                    // an unreadable file keeps what was read before the error
                }
            }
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
        JSONArray arr = new JSONArray();
        try {
            for (Favorite f : getAll()) {
                arr.put(new JSONObject().put("mangaName", f.getMangaName()).put("websites", f.getWebsites())
                        .put("cover", f.getCover()).put("mangaLink", f.getMangaLink())
                        .put("author", f.getAuthor()).put("latestChapter", f.getLatestChapter())
                        .put("newChapter", f.hasNewChapter()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        FileUtil.writeFile(file(), arr.toString());
    }
}
