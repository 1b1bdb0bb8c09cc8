/*
 * Makes chapter index the reader's current chapter and reloads its pages. MangaReader.localMode
 * chooses between the online chapter list and the local folders.
 */
package com.brabevik.ireader;

import com.brabevik.imanga.ManhuaDetailAC;

import java.io.File;

/**
 * Opens chapter index (openChapter posts it): online from the chapter list, locally the sibling
 * folder, whose index counts from the end of imageFiles as in loadLocalChapters.
 */
class OpenChapterRunnable implements Runnable {
   final MangaReader reader;
   final int index;

   OpenChapterRunnable(MangaReader reader, int index) {
      this.reader = reader;
      this.index = index;
   }

   @Override
   public void run() {
      if (!MangaReader.localMode) {
         reader.chapterName = ManhuaDetailAC.chapters.getName(index);
         reader.chapterJsonUrl = ManhuaDetailAC.chapters.getUrl(index);
         // The title, the new-chapter flag and the reading history follow the new name before the
         // pages load.
         reader.getSupportActionBar().setTitle(reader.chapterName);
         reader.clearNewChapterFlag(reader.chapterName);
         if (ManhuaDetailAC.readingHistory != null) {
            ManhuaDetailAC.readingHistory.setChapterName(reader.chapterName);
         }
         reader.loadOnlinePages();
      } else {
         // Example: with 5 folders, index 0 takes imageFiles[4], the last one.
         File folder = reader.imageFiles.get(reader.imageFiles.size() - index - 1);
         reader.localPath = folder.getPath();
         reader.chapterName = folder.getName();
         reader.getSupportActionBar().setTitle(reader.chapterName);
         reader.loadLocalPages();
      }
   }
}
