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
        if (json == null) {
            return;
        }
        try {
            read(new JSONArray(json));
        } catch (JSONException e) {
            urls.clear();
            referers.clear();
        }
    }

    public PageList(JSONArray arr) {
        try {
            read(arr);
        } catch (JSONException e) {
            urls.clear();
            referers.clear();
        }
    }

    private void read(JSONArray arr) throws JSONException {
        for (int i = 0; i < arr.length(); i++) {
            JSONObject page = arr.getJSONObject(i);
            urls.add(page.getString("pUrl"));
            referers.add(page.optString("referer"));
        }
    }

    public int size() {
        return urls.size();
    }

    public String getUrl(int i) {
        return i >= 0 && i < urls.size() ? urls.get(i) : null;
    }

    public String getReferer(int i) {
        return i >= 0 && i < referers.size() ? referers.get(i) : null;
    }
}
