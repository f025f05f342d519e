/*
 * Accepts only file names starting with "um", the prefix EnvFileCache gives the cache files it
 * saves.
 */
package com.d.cache;

import java.io.File;
import java.io.FilenameFilter;

class CacheFileFilter implements FilenameFilter {
    final EnvFileCache cache;

    CacheFileFilter(final EnvFileCache cache) {
        this.cache = cache;
    }

    @Override
    public boolean accept(final File dir, final String filename) {
        return filename.startsWith("um");
    }
}
