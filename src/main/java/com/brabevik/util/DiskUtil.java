/*
 * Reports the usable space on a path's volume in whole megabytes.
 */
package com.brabevik.util;

import java.io.File;

public class DiskUtil {

    /** Free space, in MB, on the volume holding path (0 when the path does not exist). */
    public static long getAvailableMb(String path) {
        // Integer division rounds down: 1.5 MB usable gives 1.
        return new File(path).getUsableSpace() / (1024L * 1024L);
    }
}
