/*
 * Walks both names together. A whole run of digits is compared as a number, and any other
 * character one at a time.
 */
package com.brabevik.ireader;

import java.io.File;
import java.math.BigInteger;
import java.util.Comparator;

/**
 * Natural order of file names: runs of digits compare by value ("2" before "10"), everything else
 * ignoring case.
 */
class FileNameComparator implements Comparator<File> {
   FileNameComparator(MangaReader reader) {
   }

   @Override
   public int compare(File f1, File f2) {
      String a = f1.getName();
      String b = f2.getName();
      int i = 0;
      int j = 0;
      while (i < a.length() && j < b.length()) {
         char ca = a.charAt(i);
         char cb = b.charAt(j);
         if (Character.isDigit(ca) && Character.isDigit(cb)) {
            int si = i;
            int sj = j;
            while (i < a.length() && Character.isDigit(a.charAt(i))) {
               i++;
            }
            while (j < b.length() && Character.isDigit(b.charAt(j))) {
               j++;
            }
            // BigInteger takes digit runs of any length without overflow. "007" and "7" compare
            // equal, so the walk goes on past them.
            int c = new BigInteger(a.substring(si, i)).compareTo(new BigInteger(b.substring(sj, j)));
            if (c != 0) {
               return c;
            }
         } else {
            // Example: for "Page2" and "page10", P and p match ignoring case, then 2 < 10 gives a
            // negative result.
            int c = Character.toLowerCase(ca) - Character.toLowerCase(cb);
            if (c != 0) {
               return c;
            }
            i++;
            j++;
         }
      }
      // The name that runs out first sorts first: "page" before "page1".
      return (a.length() - i) - (b.length() - j);
   }
}
