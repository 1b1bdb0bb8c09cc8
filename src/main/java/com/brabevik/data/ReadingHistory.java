/*
 * Holds one manga's reading state: descriptive fields fixed at construction, the current chapter
 * name, the page to resume at, a last-sync time, a bookmark list and the set of chapters marked
 * read. toJson and fromJson turn it into and out of one history.json entry. ReadingHistoryStore
 * owns the list of these objects and persists them. Bookmarks are matched by chapter name plus
 * page id, never by chapterPos.
 */
package com.brabevik.data;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Where the user is in one manga: chapter, page, bookmarks and the chapters marked read.
 * chapterPos is the reader's mirrored chapter position (chapters.size() - chapterIndex - 1).
 * Changes here are persisted by ReadingHistoryStore.save().
 */
public class ReadingHistory {

    /** A bookmarked page; chapterPos is mirrored like ReadingHistory's. */
    public static class Bookmark {
        public String chapterName;
        public int pageId;
        /**
         * Example: in a 10-chapter list the newest chapter, at index 0, is stored as 9.
         */
        public int chapterPos;
    }

    private final String mangaName;
    private final String author;
    private final String cover;
    private final String firstChapter;
    private final String mangaLink;
    private final String status;
    private final String updateTime;
    private final boolean completed;
    private final String websites;
    private String chapterName;
    private final int chapterPos;
    private final int pageId;
    private final long time;
    /**
     * Zero until it is set through setLastSync or restored by fromJson from "lastSync".
     */
    private long lastSync;
    /**
     * setBookmarks keeps the caller's list object itself. isBookmarked, addBookmark and
     * removeBookmark then act on that list.
     */
    private List<Bookmark> bookmarks = new ArrayList<>();
    /**
     * Package-private so ReadingHistoryStore can carry marks over from an older record. The set
     * keeps insertion order, so toJson writes marks in the order they were made, and repeated
     * names collapse into one.
     */
    final Set<String> readChapters = new LinkedHashSet<>();

    public ReadingHistory(String mangaName, String author, String cover, String firstChapter, String mangaLink,
                          String status, String updateTime, boolean completed, String websites, String chapterName,
                          int chapterPos, int pageId, long time) {
        this.mangaName = mangaName;
        this.author = author;
        this.cover = cover;
        this.firstChapter = firstChapter;
        this.mangaLink = mangaLink;
        this.status = status;
        this.updateTime = updateTime;
        this.completed = completed;
        this.websites = websites;
        this.chapterName = chapterName;
        this.chapterPos = chapterPos;
        this.pageId = pageId;
        this.time = time;
    }

    public String getMangaName() {
        return mangaName;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getMangaLink() {
        return mangaLink;
    }

    public String getWebsites() {
        return websites;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getPageId() {
        return pageId;
    }

    public long getLastSync() {
        return lastSync;
    }

    public void setLastSync(long lastSync) {
        this.lastSync = lastSync;
    }

    public List<Bookmark> getBookmarks() {
        return bookmarks;
    }

    public void setBookmarks(List<Bookmark> bookmarks) {
        this.bookmarks = bookmarks;
    }

    /**
     * A linear scan. TextUtils.equals lets a null chapter name match a bookmark saved with null.
     */
    public boolean isBookmarked(String chapterName, int pageId) {
        for (Bookmark b : bookmarks) {
            if (b.pageId == pageId && TextUtils.equals(b.chapterName, chapterName)) {
                return true;
            }
        }
        return false;
    }

    public void addBookmark(String chapterName, int pageId, int chapterPos) {
        // A repeat of the same chapter name and page is ignored. This also drops repeated entries
        // when fromJson rebuilds the list through this method.
        if (isBookmarked(chapterName, pageId)) {
            return;
        }
        Bookmark b = new Bookmark();
        b.chapterName = chapterName;
        b.pageId = pageId;
        // chapterPos is stored but plays no part in matching. The same page bookmarked under
        // another position still counts as a duplicate.
        b.chapterPos = chapterPos;
        bookmarks.add(b);
    }

    public void removeBookmark(String chapterName, int pageId) {
        // The iterator removes every match, not just the first, without a
        // ConcurrentModificationException.
        Iterator<Bookmark> it = bookmarks.iterator();
        while (it.hasNext()) {
            Bookmark b = it.next();
            if (b.pageId == pageId && TextUtils.equals(b.chapterName, chapterName)) {
                it.remove();
            }
        }
    }

    public boolean isRead(String chapterName) {
        return readChapters.contains(chapterName);
    }

    public void markRead(String chapterName) {
        readChapters.add(chapterName);
    }

    public void markUnread(Collection<String> names) {
        // Names that were never marked are ignored, and an empty collection changes nothing.
        readChapters.removeAll(names);
    }

    JSONObject toJson() throws JSONException {
        JSONArray marks = new JSONArray();
        for (Bookmark b : bookmarks) {
            marks.put(new JSONObject().put("chapterName", b.chapterName).put("pageId", b.pageId)
                    .put("chapterPos", b.chapterPos));
        }
        // put stores no key for a null value, so null text fields are left out. They come back as
        // null through fromJson's optString fallbacks.
        return new JSONObject().put("mangaName", mangaName).put("author", author).put("cover", cover)
                .put("firstChapter", firstChapter).put("mangaLink", mangaLink).put("status", status)
                .put("updateTime", updateTime).put("completed", completed).put("websites", websites)
                .put("chapterName", chapterName).put("chapterPos", chapterPos).put("pageId", pageId)
                .put("time", time).put("lastSync", lastSync).put("bookmarks", marks)
                .put("read", new JSONArray(readChapters));
    }

    static ReadingHistory fromJson(JSONObject o) throws JSONException {
        // Missing numbers read as 0 and a missing "completed" as false. A missing "bookmarks" or
        // "read" array leaves the record with none.
        ReadingHistory h = new ReadingHistory(o.optString("mangaName", null), o.optString("author", null),
                o.optString("cover", null), o.optString("firstChapter", null), o.optString("mangaLink", null),
                o.optString("status", null), o.optString("updateTime", null), o.optBoolean("completed"),
                o.optString("websites", null), o.optString("chapterName", null), o.optInt("chapterPos"),
                o.optInt("pageId"), o.optLong("time"));
        h.lastSync = o.optLong("lastSync");
        JSONArray marks = o.optJSONArray("bookmarks");
        for (int i = 0; marks != null && i < marks.length(); i++) {
            JSONObject m = marks.getJSONObject(i);
            h.addBookmark(m.optString("chapterName", null), m.optInt("pageId"), m.optInt("chapterPos"));
        }
        JSONArray read = o.optJSONArray("read");
        for (int i = 0; read != null && i < read.length(); i++) {
            // Names are added straight to the set rather than through markRead, and repeated names
            // collapse into one.
            h.readChapters.add(read.getString(i));
        }
        return h;
    }
}
