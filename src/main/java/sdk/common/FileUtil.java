/*
 * Writes a byte array to a file, replacing any earlier content, and closes the stream even when
 * the write throws.
 */
package sdk.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    public static void writeBytes(final File file, final byte[] data) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
