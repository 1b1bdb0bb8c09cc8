/*
 * Adapts ReadingHistory's own toJson and fromJson to JsonFile's Reader and Writer interfaces, so
 * history.json uses exactly that format.
 */
package com.brabevik.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads and writes a reading history as one entry of history.json.
 */
class ReadingHistoryJson implements JsonFile.Reader<ReadingHistory>, JsonFile.Writer<ReadingHistory> {

    @Override
    public ReadingHistory read(JSONObject o) throws JSONException {
        return ReadingHistory.fromJson(o);
    }

    @Override
    public JSONObject write(ReadingHistory h) throws JSONException {
        return h.toJson();
    }
}
