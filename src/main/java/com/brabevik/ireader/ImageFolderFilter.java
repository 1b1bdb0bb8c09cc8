/*
 * Narrows a directory listing to chapter folders by listing each folder with ImageFileFilter.
 */
package com.brabevik.ireader;

import com.privevan.filemanager.utils.ImageFileFilter;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the folders that hold at least one image: the local chapters.
 */
class ImageFolderFilter implements FileFilter {
   ImageFolderFilter(MangaReader reader) {
   }

   @Override
   public boolean accept(File file) {
      if (!file.isDirectory()) {
         return false;
      }
      // listFiles gives null when the folder can't be read, and that counts as no images.
      File[] images = file.listFiles(new ImageFileFilter());
      return images != null && images.length > 0;
   }
}
