package com.brabevik.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brabevik.storage.FileUtil;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

/** The data rules the screens rest on: site JSON parsing, read marks and bookmarks, the history store, page paths. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

    @Test
    public void siteJsonParsesAndBadJsonGivesEmptyLists() throws Exception {
        ChapterList list = new ChapterList("{\"author\":\"A\",\"status\":\"Done\",\"completed\":true,"
                + "\"chapters\":[{\"name\":\"Ch 2\",\"url\":\"u2\"},{\"name\":\"Ch 1\",\"url\":\"u1\"}]}");
        assertEquals(2, list.size());
        assertEquals("Ch 1", list.getName(1));
        assertEquals("u2", list.getUrl(0));
        assertEquals(1, list.indexOf("Ch 1"));
        assertEquals(-1, list.indexOf("Ch 9"));
        assertNull(list.getName(2));
        assertTrue(list.completed);
        list.getNameSet().clear();
        assertEquals(2, list.getNameSet().size());
        assertTrue(new ChapterList(null).isEmpty());
        assertTrue(new ChapterList("<html>").isEmpty());

        PageList pages = new PageList(new JSONArray("[{\"pId\":0,\"pUrl\":\"p0\",\"referer\":\"r\"},{\"pId\":1,\"pUrl\":\"p1\"}]"));
        assertEquals("r", pages.getReferer(0));
        assertEquals("", pages.getReferer(1));
        assertNull(pages.getUrl(2));
        assertEquals(0, new PageList("not json").size());
    }

    @Test
    public void marksAndBookmarksFollowTheirChapters() {
        ReadingHistory h = history("Marks", "Ch 1");
        h.markRead("Ch 1");
        h.markRead("Ch 2");
        h.markUnread(Collections.singleton("Ch 1"));
        assertFalse(h.isRead("Ch 1"));
        assertTrue(h.isRead("Ch 2"));
        h.addBookmark("Ch 2", 3, 1);
        h.addBookmark("Ch 2", 3, 1);
        assertEquals(1, h.getBookmarks().size());
        assertTrue(h.isBookmarked("Ch 2", 3));
        assertFalse(h.isBookmarked("Ch 1", 3));
        h.removeBookmark("Ch 2", 3);
        assertFalse(h.isBookmarked("Ch 2", 3));
    }

    @Test
    public void savingAHistoryReplacesTheMangaKeepsItsMarksAndPutsItFirst() {
        ReadingHistory first = history("Kept", "Ch 1");
        first.markRead("Ch 1");
        ReadingHistoryStore.save(first);
        ReadingHistoryStore.save(history("Other", "Ch 1"));
        ReadingHistory again = ReadingHistoryStore.save(history("Kept", "Ch 2"));
        assertSame(again, ReadingHistoryStore.find("Kept", "sample"));
        assertSame(again, ReadingHistoryStore.getAll().get(0));
        assertEquals("Ch 2", again.getChapterName());
        assertTrue(again.isRead("Ch 1"));
        assertEquals(1, ReadingHistoryStore.getAll().stream().filter(r -> r.getMangaName().equals("Kept")).count());
    }

    @Test
    public void pageFilesAreSafeNamesUnderSiteAndManga() {
        String name = FileUtil.getImageName("Vol 1/Ch:2", "3");
        assertFalse(name.contains("/"));
        assertFalse(name.contains(":"));
        assertFalse(name.equals(FileUtil.getImageName("Vol 1/Ch:2", "4")));
        File path = new File(FileUtil.getImagePath("sample", "Manga", name, RuntimeEnvironment.getApplication()));
        assertEquals(name, path.getName());
        assertEquals("Manga", path.getParentFile().getName());
        assertEquals("sample", path.getParentFile().getParentFile().getName());
        assertTrue(path.getParentFile().isDirectory());
    }

    static ReadingHistory history(String manga, String chapter) {
        return new ReadingHistory(manga, "A", "cover", "Ch 9", "link", "Ongoing", "today", false, "sample", chapter,
                0, 2, System.currentTimeMillis());
    }
}
