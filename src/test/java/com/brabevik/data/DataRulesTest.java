/*
 * Checks the parsing and storage rules the screens rely on, using the real classes under
 * Robolectric. The first test feeds ChapterList and PageList valid, null and non-JSON input. It
 * expects order kept, missing fields read as empty strings and bad input turned into empty lists.
 * The second saves histories through ReadingHistoryStore and expects one entry per manga, with the
 * latest save first and read marks carried over from the entry it replaced.
 */
package com.brabevik.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data rules the screens rest on: site JSON parsing and the history store. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

    @Test
    public void siteJsonParsesAndBadJsonGivesEmptyLists() throws Exception {
        // Chapters stay in JSON order: index 0 is "Ch 2", index 1 is "Ch 1".
        ChapterList list = new ChapterList("{\"author\":\"A\",\"status\":\"Done\",\"completed\":true,"
                + "\"chapters\":[{\"name\":\"Ch 2\",\"url\":\"u2\"},{\"name\":\"Ch 1\",\"url\":\"u1\"}]}");
        assertEquals("Ch 1", list.getName(1));
        assertEquals("u2", list.getUrl(0));
        assertTrue(list.completed);
        assertTrue(new ChapterList(null).isEmpty());
        // Non-JSON text such as an HTML error page must give an empty list, not an exception.
        assertTrue(new ChapterList("<html>").isEmpty());

        PageList pages = new PageList(new JSONArray("[{\"pId\":0,\"pUrl\":\"p0\",\"referer\":\"r\"},{\"pId\":1,\"pUrl\":\"p1\"}]"));
        assertEquals("r", pages.getReferer(0));
        // The second page has no referer key and reads as an empty string, not null.
        assertEquals("", pages.getReferer(1));
        assertEquals(0, new PageList("not json").size());
    }

    @Test
    public void savingAHistoryReplacesTheMangaKeepsItsMarksAndPutsItFirst() {
        ReadingHistory first = history("Kept", "Ch 1");
        first.markRead("Ch 1");
        ReadingHistoryStore.save(first);
        ReadingHistoryStore.save(history("Other", "Ch 1"));
        ReadingHistory again = ReadingHistoryStore.save(history("Kept", "Ch 2"));
        // "Kept" was saved before "Other", so being first shows that the save moved it to the
        // front.
        assertSame(again, ReadingHistoryStore.getAll().get(0));
        // again is a fresh object with no marks; isRead passing means save carried the mark over
        // from the stored "Kept" entry.
        assertTrue(again.isRead("Ch 1"));
        // Exactly one "Kept" entry remains, so save replaced the entry instead of appending.
        assertEquals(1, ReadingHistoryStore.getAll().stream().filter(r -> r.getMangaName().equals("Kept")).count());
    }

    /**
     * Only the manga name and chapter vary; the other arguments are fixed filler.
     */
    static ReadingHistory history(String manga, String chapter) {
        return new ReadingHistory(manga, "A", "cover", "Ch 9", "link", "Ongoing", "today", false, "sample", chapter,
                0, 2, System.currentTimeMillis());
    }
}
