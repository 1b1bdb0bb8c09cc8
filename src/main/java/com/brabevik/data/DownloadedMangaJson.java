/*
 * Maps a DownloadedManga to a JSON object holding its five text fields and a "chapters" array, and
 * back again, for JsonFile's load and save.
 */
package com.brabevik.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes a downloaded manga and its chapters as one entry of downloads.json.
 */
class DownloadedMangaJson implements JsonFile.Reader<DownloadedManga>, JsonFile.Writer<DownloadedManga> {

    @Override
    public DownloadedManga read(JSONObject o) throws JSONException {
        // optString with a null fallback gives null for a missing key. put with a null value
        // stores no key, so null fields round-trip as absent.
        DownloadedManga m = new DownloadedManga(o.optString("name", null), o.optString("websites", null),
                o.optString("cover", null), o.optString("mangaLink", null), o.optString("author", null));
        JSONArray chs = o.optJSONArray("chapters");
        // A missing "chapters" array reads as no chapters. A missing index or pageCount reads as 0
        // through optInt.
        for (int j = 0; chs != null && j < chs.length(); j++) {
            // A chapter entry that is not an object throws. JsonFile.load catches that, so this
            // manga and every later one are dropped.
            JSONObject c = chs.getJSONObject(j);
            m.getChapters().add(new DownloadedChapter(c.optString("name", null), c.optInt("index"),
                    c.optInt("pageCount")));
        }
        return m;
    }

    @Override
    public JSONObject write(DownloadedManga m) throws JSONException {
        JSONArray chs = new JSONArray();
        for (DownloadedChapter c : m.getChapters()) {
            chs.put(new JSONObject().put("name", c.getName()).put("index", c.getIndex())
                    .put("pageCount", c.getPageCount()));
        }
        return new JSONObject().put("name", m.getName()).put("websites", m.getWebsites())
                .put("cover", m.getCover()).put("mangaLink", m.getMangaLink())
                .put("author", m.getAuthor()).put("chapters", chs);
    }
}
