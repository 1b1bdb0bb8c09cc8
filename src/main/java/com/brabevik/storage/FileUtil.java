/*
 * Maps the app's data onto files: a cache root that falls back from external to internal storage,
 * JSON responses cached under the MD5 of their URL, page images under a site and manga folder, and
 * an album folder for saved pictures. The JSON and image paths are both built from getCacheDir, so
 * they move together when external storage is unavailable. readFile, writeFile and copyFile report
 * failure by returning null or false instead of throwing. copy is the byte loop under them.
 */
package com.brabevik.storage;

import android.content.Context;
import android.os.Environment;

import com.comikin.reader.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Files of the app: the cache dir, chapter/page JSON cached by URL, page images
 * (<cacheDir>/<websites>/<mangaName>/<imageName>) and the picture album.
 */
public class FileUtil {

    /**
     * getExternalCacheDir gives null when external storage is unavailable; the internal cache dir
     * is used then, so callers always get a path.
     */
    public static String getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }

    /** The JSON last stored for url, or null when there is none. */
    public static String readCachedJson(Context context, String url) {
        // md5 would throw on a null url, so a missing URL reads as no cache.
        if (url == null) {
            return null;
        }
        File f = cachedJsonFile(context, url);
        return f.exists() ? readFile(f) : null;
    }

    public static void writeCachedJson(Context context, String url, String json) {
        File f = cachedJsonFile(context, url);
        // The json folder does not exist before the first write; without mkdirs the
        // FileOutputStream in writeFile could not open the file.
        f.getParentFile().mkdirs();
        writeFile(f, json);
    }

    private static File cachedJsonFile(Context context, String url) {
        // Hashing gives any URL, slashes and query strings included, a fixed 32-character file
        // name, and the same URL always maps to the same file.
        return new File(getCacheDir(context), "json/" + md5(url) + ".json");
    }

    /** The MD5 of s as 32 lower-case hex digits. */
    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking keeps each byte in 0..255 so %02x writes exactly two digits: 0x0A gives
                // "0a", 0xFF gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The file name of a chapter's page: chapter name made path-safe, "_", page index, ".jpg". */
    public static String getImageName(String chapterName, String index) {
        // Backslash, slash, colon, *, ?, quote, angle brackets, pipe and control characters become
        // "_": chapter "Vol 1: Ch/2" with index "3" gives "Vol 1_ Ch_2_3.jpg".
        return chapterName.replaceAll("[\\\\/:*?\"<>|\\x00-\\x1f]", "_") + "_" + index + ".jpg";
    }

    /** <cacheDir>/<websites>/<mangaName>/<imageName>; the folder is created. */
    public static String getImagePath(String websites, String mangaName, String imageName, Context context) {
        // websites and mangaName are used as given, so a slash in either adds another folder
        // level.
        File dir = new File(getCacheDir(context), websites + "/" + mangaName);
        dir.mkdirs();
        return new File(dir, imageName).getPath();
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Pictures/<app name> on external storage, or the files dir when that can't be had. */
    public static String getAlbumDir(Context context) {
        if (isSdCardMounted()) {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    context.getString(R.string.app_name));
            // mkdirs returns false for a folder that already exists, so isDirectory is checked
            // first; when both fail the files dir below is used.
            if (dir.isDirectory() || dir.mkdirs()) {
                return dir.getPath();
            }
        }
        File dir = context.getFilesDir();
        dir.mkdirs();
        return dir.getPath();
    }

    public static boolean copyFile(String from, String to) {
        // try-with-resources closes both streams; a missing source or any write error returns
        // false, and a partly written target is left in place.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes the chapter's page files 0..pageCount-1; false when one could not be deleted. */
    public static boolean deleteChapterImages(String websites, String mangaName, String chapterName, int pageCount,
                                              Context context) {
        boolean ok = true;
        for (int i = 0; i < pageCount; i++) {
            // getImagePath creates the manga folder as it builds each path, even when nothing gets
            // deleted. Files already gone count as deleted, and a pageCount of 0 or less returns
            // true at once.
            File f = new File(getImagePath(websites, mangaName, getImageName(chapterName, String.valueOf(i)), context));
            if (f.exists() && !f.delete()) {
                ok = false;
            }
        }
        return ok;
    }

    /** The file's text (UTF-8), or null when it can't be read. */
    public static String readFile(File f) {
        try (InputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            // All bytes are collected before decoding, so a multi-byte UTF-8 character split
            // across two 8192-byte reads still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean writeFile(File f, String text) {
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        // Reads 8 KB at a time until end of stream; neither stream is closed here, so the caller
        // owns both.
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}
