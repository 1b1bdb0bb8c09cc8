/*
 * Parses a chapter's page array into parallel URL and referer lists, read back by position. Both
 * constructors funnel into the array one. Any bad page empties both lists, so a partly read
 * chapter never looks complete.
 */
package com.brabevik.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A chapter's pages in order, from a JSON array of {"pId":0,"pUrl":"...","referer":"..."}
 * ("referer" optional). Null or unreadable JSON gives an empty list.
 */
public class PageList {
    private final List<String> urls = new ArrayList<>();
    private final List<String> referers = new ArrayList<>();

    public PageList(String json) {
        this(array(json));
    }

    public PageList(JSONArray arr) {
        try {
            for (int i = 0; i < arr.length(); i++) {
                JSONObject page = arr.getJSONObject(i);
                urls.add(page.getString("pUrl"));
                // optString without a fallback gives "" when "referer" is absent, so no parsed
                // page holds null. The download code skips the header when the referer is empty.
                referers.add(page.optString("referer"));
            }
        } catch (JSONException e) {
            // Clearing both lists keeps them the same length, so a single page without "pUrl"
            // gives size 0.
            urls.clear();
            referers.clear();
        }
    }

    /** The array json holds; an empty one for null or unreadable json. */
    private static JSONArray array(String json) {
        try {
            return json == null ? new JSONArray() : new JSONArray(json);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public int size() {
        return urls.size();
    }

    public String getUrl(int i) {
        // Positions out of range give null rather than throwing.
        return i >= 0 && i < urls.size() ? urls.get(i) : null;
    }

    public String getReferer(int i) {
        return i >= 0 && i < referers.size() ? referers.get(i) : null;
    }
}
