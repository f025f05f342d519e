/*
 * Stores byte payloads as timestamp-named files in a folder under the app's files directory and
 * later hands them to a CacheProcessor. save writes a new file and then trims the oldest ones so
 * about ten matching files remain. processFiles calls onStart, passes each matching file to the
 * processor, deletes the handled ones and calls onFinish. Both methods pick files through the
 * shared CacheFileFilter, so only names starting with "um" take part.
 */
package com.d.cache;

import sdk.common.FileUtil;

import android.content.Context;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Locale;

public class EnvFileCache {
    private final int maxFiles;

    private File cacheDir;

    private FilenameFilter filenameFilter;

    public EnvFileCache(final Context context) {
        this(context, ".um");
    }

    public EnvFileCache(final Context appContext, final String dirName) {
        this.maxFiles = 10;
        this.filenameFilter = new CacheFileFilter(this);
        this.cacheDir = new File(appContext.getFilesDir(), dirName);
        if (!this.cacheDir.exists() || !this.cacheDir.isDirectory())
            this.cacheDir.mkdir();
    }

    public void processFiles(final CacheProcessor processor) {
        final File[] files = this.cacheDir.listFiles(this.filenameFilter);
        // onStart and onFinish are skipped when no matching file exists or the listing returns
        // null.
        if ((files != null) && (files.length > 0)) {
            processor.onStart(this.cacheDir);
            // Files the processor accepts or fails on are removed, the others stay.
            for (int i = 0; i < files.length; i++) {
                try {
                    // A false result keeps the file, so the next call offers it again.
                    if (!processor.process(files[i]))
                        continue;
                } catch (Throwable e) {
                    files[i].delete();
                    continue;
                }
                files[i].delete();
            }
            processor.onFinish(this.cacheDir);
        }
    }

    public void save(final byte[] data) {
        if ((data == null) || (data.length == 0))
            return;
        final String filename = String.format(Locale.US, "um_cache_%d.env", System.currentTimeMillis());
        final File dst = new File(this.cacheDir, filename);
        // A failed write is swallowed, and the trimming below still runs.
        try {
            FileUtil.writeBytes(dst, data);
        } catch (Exception e) {
        }
        final File[] files = this.cacheDir.listFiles(this.filenameFilter);
        // Keep only the newest files; names sort by their timestamp.
        if ((files != null) && (files.length >= this.maxFiles)) {
            Arrays.sort(files);
            // Worked example: 12 matching files with a cap of 10 delete the two oldest; at exactly
            // 10 the loop count is zero and nothing is deleted.
            for (int i = 0, size = files.length - this.maxFiles; i < size; ++i)
                files[i].delete();
        }
    }

    public boolean hasFiles() {
        // This listing has no filter, so any entry in the directory counts, not only cache files.
        final File[] files = this.cacheDir.listFiles();
        return (files != null) && (files.length > 0);
    }

}
