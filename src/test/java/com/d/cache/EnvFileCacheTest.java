/*
 * Tests for EnvFileCache, which stores byte blobs as files in a directory under the app's files
 * directory. One test shows that only the ten newest saves are kept. The other shows that
 * processFiles skips the processor entirely when nothing is stored. Otherwise processFiles calls
 * onStart, then process for each file, then onFinish. It deletes the files the processor handled
 * or threw on and keeps those it declined.
 */
package com.d.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EnvFileCacheTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void keepsTheTenNewestBlobs() throws Exception {
        EnvFileCache cache = new EnvFileCache(context);
        for (int i = 0; i < 12; i++) {
            cache.save(new byte[] {(byte) i});
            // Saves are spaced a few milliseconds apart so their ages differ.
            Thread.sleep(3);
        }
        // An empty blob adds no file, since every remaining file is read at index 0 below. Of the
        // twelve one-byte saves, the two oldest, holding 0 and 1, are dropped, which leaves 2 as
        // the smallest byte.
        cache.save(new byte[0]);
        // The one-argument constructor stores its files under .um in the files directory.
        File[] files = new File(context.getFilesDir(), ".um").listFiles();
        assertEquals(10, files.length);
        int oldest = 12;
        for (File file : files) {
            oldest = Math.min(oldest, Files.readAllBytes(file.toPath())[0]);
        }
        assertEquals(2, oldest);
    }

    @Test
    public void processFilesDeletesTheHandledAndFailedOnes() throws Exception {
        // The second argument names the directory, here env.
        EnvFileCache cache = new EnvFileCache(context, "env");
        final List<String> calls = new ArrayList<String>();
        CacheProcessor processor = new CacheProcessor() {
            public void onStart(File dir) {
                calls.add("start");
            }

            public boolean process(File file) {
                try {
                    byte kind = Files.readAllBytes(file.toPath())[0];
                    // A file holding 2 makes the processor throw, 1 reports it handled, and 0
                    // declines it.
                    if (kind == 2) {
                        throw new IllegalStateException("failed");
                    }
                    return kind == 1;
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            }

            public void onFinish(File dir) {
                calls.add("finish");
            }
        };
        cache.processFiles(processor);
        // With no files, neither onStart nor onFinish is called.
        assertEquals(0, calls.size());
        assertFalse(cache.hasFiles());
        for (byte kind = 0; kind < 3; kind++) {
            cache.save(new byte[] {kind});
            Thread.sleep(3);
        }
        cache.processFiles(processor);
        assertEquals("[start, finish]", calls.toString());
        File[] left = new File(context.getFilesDir(), "env").listFiles();
        // The handled file (1) and the failed file (2) are deleted, so only the declined 0 remains
        // and hasFiles becomes true.
        assertEquals(1, left.length);
        assertEquals(0, Files.readAllBytes(left[0].toPath())[0]);
        assertTrue(cache.hasFiles());
    }
}
