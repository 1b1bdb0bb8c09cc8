package com.brabevik.ireader;

import java.io.File;

public class UrlFileCache extends com.c.a.a.a.a.a_2 {

   public UrlFileCache(File cacheDir) {
      super(cacheDir, null);
   }

   @Override
   protected File a(String url) {
      boolean local = true;
      // A non-http string naming an existing file is served from that file. Anything else maps to
      // FileNames.toFileName in directory b, falling back to c when b can't be created.
      if (url != null && !url.startsWith("http") && (new File(url)).exists()) {
         local = true;
      } else {
         local = false;
      }

      if (local) {
         return new File(url);
      } else {
         String fileName = FileNames.toFileName(url);
         File dir = b;
         if (!b.exists() && !b.mkdirs()) {
            if (c != null && (c.exists() || c.mkdirs())) {
               dir = c;
            }
         }
         return new File(dir, fileName);
      }

   }
}
