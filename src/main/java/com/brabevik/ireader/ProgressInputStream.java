/*
 * Counts the bytes that the caller actually receives, whether read one at a time, in blocks or
 * skipped, and turns the running total into a fraction of length for the listener.
 */
package com.brabevik.ireader;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Buffers a download stream and reports each read to its listener. Nothing is reported when the
 * length is unknown (0 or less).
 */
class ProgressInputStream extends FilterInputStream {
   private final long length;

   private long bytesRead;

   /**
    * Set after construction. Bytes read before that are counted but not reported.
    */
   private DownloadProgressListener listener;

   ProgressInputStream(InputStream in, int bufferSize, long length) {
      // The buffer sits below this filter, so the counts follow the bytes handed to the caller and
      // not the larger reads into the buffer.
      super(new BufferedInputStream(in, bufferSize));
      this.length = length;
   }

   void setListener(DownloadProgressListener listener) {
      this.listener = listener;
   }

   @Override
   public int read() throws IOException {
      int b = super.read();
      // End of stream (-1) adds nothing.
      if (b >= 0) {
         count(1);
      }
      return b;
   }

   @Override
   public int read(byte[] buffer, int offset, int count) throws IOException {
      int n = super.read(buffer, offset, count);
      // Results of 0 or -1 add nothing.
      if (n > 0) {
         count(n);
      }
      return n;
   }

   @Override
   public long skip(long n) throws IOException {
      long skipped = super.skip(n);
      if (skipped > 0) {
         count(skipped);
      }
      return skipped;
   }

   private void count(long n) {
      bytesRead += n;
      if (listener != null && length > 0) {
         // Example: 50000 of 200000 bytes reports 0.25.
         listener.onProgress((float) bytesRead / length, bytesRead, length);
      }
   }
}
