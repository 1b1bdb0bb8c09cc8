package com.brabevik.ireader;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Cache file names for URLs.
 */
class FileNames {

   /**
    * The MD5 of the URL as 32 lower-case hex digits: the same URL always gives the same name, and
    * the name holds no path characters.
    */
   static String toFileName(String url) {
      try {
         byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
         StringBuilder name = new StringBuilder();
         for (byte b : digest) {
            name.append(String.format("%02x", b & 0xff));
         }
         return name.toString();
      } catch (NoSuchAlgorithmException e) {
         throw new IllegalStateException(e);
      }
   }
}
