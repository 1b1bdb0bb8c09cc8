package com.brabevik.ireader;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;

import java.io.File;

public class UrlFileCache extends BaseDiskCache {

   public UrlFileCache(File cacheDir) {
      super(cacheDir, null);
   }

   @Override
   protected File getFile(String url) {
      // A non-http string naming an existing file is served from that file. Anything else maps to
      // FileNames.toFileName in cacheDir, falling back to reserveCacheDir when cacheDir can't be created.
      if (url != null && !url.startsWith("http") && new File(url).exists()) {
         return new File(url);
      } else {
         String fileName = FileNames.toFileName(url);
         File dir = cacheDir;
         if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            if (reserveCacheDir != null && (reserveCacheDir.exists() || reserveCacheDir.mkdirs())) {
               dir = reserveCacheDir;
            }
         }
         return new File(dir, fileName);
      }

   }
}
