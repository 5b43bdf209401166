/*
 * Thin wrappers over android.util.Log; isDebug tells whether DEBUG logging is enabled for a tag,
 * so callers can skip building messages that won't be logged.
 */
package app.helpers;

import android.util.Log;

public final class Logs {
    public static boolean isDebug(String tag) {
        return Log.isLoggable(tag, Log.DEBUG);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
