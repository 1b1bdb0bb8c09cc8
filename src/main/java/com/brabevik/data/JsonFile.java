/*
 * Loads and saves a list of records as one JSON array in a named file under the app's files dir. A
 * Reader and a Writer turn each element to and from a JSON object. Stores call load once and save
 * after each change, and save always rewrites the whole array.
 */
package com.brabevik.data;

import com.brabevik.imanga.SharedApplication;
import com.brabevik.storage.FileUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A store's list kept as a JSON array in a file of the app's files dir.
 */
class JsonFile {
    interface Reader<T> {
        T read(JSONObject o) throws JSONException;
    }

    interface Writer<T> {
        JSONObject write(T t) throws JSONException;
    }

    /** The list in the file; an unreadable file keeps what was read before the error. */
    static <T> List<T> load(String name, Reader<T> reader) {
        // When readFile gives null, this list is returned empty, so stores start with an empty
        // list rather than null.
        List<T> list = new ArrayList<>();
        String json = FileUtil.readFile(new File(SharedApplication.context.getFilesDir(), name));
        if (json != null) {
            try {
                JSONArray arr = new JSONArray(json);
                for (int i = 0; i < arr.length(); i++) {
                    // Example: if element 3 of 5 fails to read, elements 0 to 2 are kept and 3 and
                    // 4 are lost.
                    list.add(reader.read(arr.getJSONObject(i)));
                }
            } catch (JSONException e) {
                // keep what was read
            }
        }
        return list;
    }

    static <T> void save(String name, List<T> list, Writer<T> writer) {
        JSONArray arr = new JSONArray();
        try {
            for (T t : list) {
                arr.put(writer.write(t));
            }
        } catch (JSONException e) {
            // A write failure is rethrown unchecked before writeFile is reached, so the existing
            // file is left as it was.
            throw new IllegalStateException(e);
        }
        FileUtil.writeFile(new File(SharedApplication.context.getFilesDir(), name), arr.toString());
    }
}
