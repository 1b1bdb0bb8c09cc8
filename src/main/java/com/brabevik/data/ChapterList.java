/*
 * Parses a chapter JSON object into parallel name and URL lists, plus the manga's author, status,
 * update time and completed flag. Index lookups are then answered from those lists. The
 * constructor is the only writer, and lookups outside either list return null rather than
 * throwing.
 */
package com.brabevik.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A manga's chapters from the site's chapter JSON, newest first: index 0 is the latest chapter.
 * Null or unreadable JSON gives an empty list.
 */
public class ChapterList {
    public String author;
    public String status;
    public String updateTime;
    public boolean completed;

    private final List<String> names = new ArrayList<>();
    private final List<String> urls = new ArrayList<>();

    public ChapterList(String json) {
        if (json == null) {
            return;
        }
        try {
            JSONObject o = new JSONObject(json);
            // A missing "chapters" array or a chapter without "name" throws here. The catch then
            // empties both lists, and the four header fields keep their defaults because they are
            // only set after the loop.
            JSONArray arr = o.getJSONArray("chapters");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject ch = arr.getJSONObject(i);
                names.add(ch.getString("name"));
                // urls stays index-aligned with names because every chapter adds one entry to each
                // list. A chapter without "url" adds null, and a missing "completed" reads as
                // false.
                urls.add(ch.optString("url", null));
            }
            author = o.optString("author", null);
            status = o.optString("status", null);
            updateTime = o.optString("updateTime", null);
            completed = o.optBoolean("completed");
        } catch (JSONException e) {
            names.clear();
            urls.clear();
        }
    }

    public int size() {
        return names.size();
    }

    public boolean isEmpty() {
        return names.isEmpty();
    }

    public String getName(int i) {
        return i >= 0 && i < names.size() ? names.get(i) : null;
    }

    public String getUrl(int i) {
        return i >= 0 && i < urls.size() ? urls.get(i) : null;
    }

    public int indexOf(String name) {
        // Returns the first match, or -1 when the name is absent; 0 means the newest chapter.
        return names.indexOf(name);
    }

    public HashSet<String> getNameSet() {
        return new HashSet<>(names);
    }
}
