/*
 * Describes one downloaded manga by name, site, cover, link and author, all fixed at construction,
 * plus a mutable list of its downloaded chapters. Equality is object identity, which
 * DownloadStore's downloading set relies on. ChapterDownloadTask edits the chapter list in place,
 * and DownloadedMangaJson writes it out.
 */
package com.brabevik.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A manga with downloaded chapters; its page images sit under FileUtil.getImagePath.
 */
public class DownloadedManga {
    private final String name;
    private final String websites;
    private final String cover;
    private final String mangaLink;
    private final String author;
    /**
     * ChapterDownloadTask inserts entries so that mirrored indices stay ascending, oldest chapter
     * first.
     */
    private final List<DownloadedChapter> chapters = new ArrayList<>();

    public DownloadedManga(String name, String websites, String cover, String mangaLink, String author) {
        this.name = name;
        this.websites = websites;
        this.cover = cover;
        this.mangaLink = mangaLink;
        this.author = author;
    }

    public String getName() {
        return name;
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

    /** The live list; DownloadStore.save() persists changes. */
    public List<DownloadedChapter> getChapters() {
        return chapters;
    }
}
