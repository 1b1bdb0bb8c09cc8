/*
 * Holds one downloaded chapter's name, its mirrored position and how many page images were saved,
 * all fixed at construction. Example: in a 10-chapter list the newest chapter, chapterIndex 0, has
 * index 9.
 */
package com.brabevik.data;

/**
 * A downloaded chapter. index is mirrored: chapters.size() - chapterIndex - 1.
 */
public class DownloadedChapter {
    private final String name;
    private final int index;
    private final int pageCount;

    public DownloadedChapter(String name, int index, int pageCount) {
        this.name = name;
        this.index = index;
        this.pageCount = pageCount;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public int getPageCount() {
        return pageCount;
    }
}
