/*
 * Sends an error message and its throwable to the Android log.
 */
package sdk.common;

import android.util.Log;

public class Logger {
    public static void error(final String tag, final String message, final Throwable e) {
        Log.e(tag, message, e);
    }
}
