/*
 * Converts a Favorite to and from one JSON object keyed by its field names.
 */
package com.brabevik.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes a favorite as one entry of favorites.json.
 */
class FavoriteJson implements JsonFile.Reader<Favorite>, JsonFile.Writer<Favorite> {

    @Override
    public Favorite read(JSONObject o) {
        // Missing text keys read as null. Nothing in read throws, so a malformed favorite never
        // stops JsonFile.load.
        Favorite f = new Favorite(o.optString("mangaName", null), o.optString("websites", null),
                o.optString("cover", null), o.optString("mangaLink", null),
                o.optString("author", null), o.optString("latestChapter", null));
        // A missing "newChapter" reads as false.
        f.setNewChapter(o.optBoolean("newChapter"));
        return f;
    }

    @Override
    public JSONObject write(Favorite f) throws JSONException {
        return new JSONObject().put("mangaName", f.getMangaName())
                .put("websites", f.getWebsites()).put("cover", f.getCover()).put("mangaLink", f.getMangaLink())
                .put("author", f.getAuthor()).put("latestChapter", f.getLatestChapter())
                .put("newChapter", f.hasNewChapter());
    }
}
