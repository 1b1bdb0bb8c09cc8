/*
 * A single-method callback; each call gives the fraction and the raw byte counts together.
 */
package com.brabevik.ireader;

/**
 * Told how far a download has got: progress is bytesRead / length, from 0 to 1.
 */
interface DownloadProgressListener {
   void onProgress(float progress, long bytesRead, long length);
}
