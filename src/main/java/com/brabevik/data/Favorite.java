/*
 * Records a followed manga: name, site, cover, link, author and latest chapter name are fixed at
 * construction. The new-chapter flag is the only mutable state. FavoriteJson reads and writes all
 * seven values, and FavoriteStore matches entries by name and site.
 */
package com.brabevik.data;

/**
 * A manga the user follows, with the latest chapter known and whether a newer one arrived.
 */
public class Favorite {
    private final String mangaName;
    private final String websites;
    private final String cover;
    private final String mangaLink;
    private final String author;
    private final String latestChapter;
    /**
     * Defaults to false; FavoriteJson restores it from "newChapter".
     */
    private boolean newChapter;

    public Favorite(String mangaName, String websites, String cover, String mangaLink, String author,
                    String latestChapter) {
        this.mangaName = mangaName;
        this.websites = websites;
        this.cover = cover;
        this.mangaLink = mangaLink;
        this.author = author;
        this.latestChapter = latestChapter;
    }

    public String getMangaName() {
        return mangaName;
    }

    public String getWebsites() {
        return websites;
    }

    public String getCover() {
        return cover;
    }

    public String getMangaLink() {
        return mangaLink;
    }

    public String getAuthor() {
        return author;
    }

    public String getLatestChapter() {
        return latestChapter;
    }

    public boolean hasNewChapter() {
        return newChapter;
    }

    public void setNewChapter(boolean newChapter) {
        this.newChapter = newChapter;
    }
}
