/*
 * The single place that names cached files by URL; the hashing itself is done by FileUtil.md5.
 */
package com.brabevik.ireader;

import com.brabevik.storage.FileUtil;

/**
 * Cache file names for URLs.
 */
class FileNames {

   /**
    * The MD5 of the URL in hex: the same URL always gives the same name, and the name holds no
    * path characters.
    */
   static String toFileName(String url) {
      return FileUtil.md5(url);
   }
}
