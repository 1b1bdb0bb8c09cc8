// Stand-in for the image loader's disk cache base: UIL BaseDiskCache with the names the project uses.
package com.c.a.a.a.a;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;

import java.io.File;

public class a_2 extends BaseDiskCache {
    /** Cache dir. */
    protected final File b;
    /** Reserve dir, may be null. */
    protected final File c;

    public a_2(File cacheDir, File reserveDir) {
        super(cacheDir, reserveDir);
        b = cacheDir;
        c = reserveDir;
    }

    /** The file a URL is cached in; subclasses choose their own names. */
    protected File a(String url) {
        return super.getFile(url);
    }

    @Override
    protected File getFile(String url) {
        return a(url);
    }
}
