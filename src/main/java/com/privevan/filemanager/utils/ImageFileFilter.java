/*
 * Filters directory listings down to regular files whose names end in one of six image extensions,
 * compared case-insensitively.
 */
package com.privevan.filemanager.utils;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts image files by extension (jpg, jpeg, png, gif, bmp, webp), in any case.
 */
public class ImageFileFilter implements FileFilter {

    private static final String[] EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    @Override
    public boolean accept(File file) {
        // Directories are rejected even when named like an image, such as a folder "set.png".
        if (!file.isFile()) {
            return false;
        }
        // Locale.US keeps lower-casing fixed; under a Turkish default ".GIF" would become ".gıf"
        // and match nothing.
        String name = file.getName().toLowerCase(Locale.US);
        for (String ext : EXTENSIONS) {
            if (name.endsWith(ext)) {
                return true;
            }
        }
        return false;
    }
}
