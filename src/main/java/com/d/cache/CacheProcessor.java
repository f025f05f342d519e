package com.d.cache;

import java.io.File;

/**
 * Handles the files of an EnvFileCache; process returns true for a file that may be deleted.
 */
public interface CacheProcessor {
    void onStart(File dir);

    /**
     * A false result keeps the file in the cache.
     */
    boolean process(File file);

    void onFinish(File dir);
}
