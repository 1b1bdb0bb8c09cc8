/*
 * Holds the favorites in a lazily loaded static list, finds one by manga name and site, and
 * persists the whole list on every add. Callers that change a Favorite in place, such as its
 * new-chapter flag, must call save() themselves.
 */
package com.brabevik.data;

import android.text.TextUtils;

import java.util.List;

/**
 * The favorites in the user's order, kept in favorites.json in the app's files dir.
 */
public class FavoriteStore {
    private static List<Favorite> all;

    /** The live list, read from the file on first use. */
    public static List<Favorite> getAll() {
        if (all == null) {
            all = JsonFile.load("favorites.json", new FavoriteJson());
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
        // No check for an existing entry is made here. Because find returns the first match, it
        // finds the entry added last.
        getAll().add(0, f);
        save();
    }

    public static void save() {
        JsonFile.save("favorites.json", getAll(), new FavoriteJson());
    }
}
