/*
 * Writes a message to the Android log at error priority under the given tag.
 */
package support;

import android.util.Log;

public final class Logger {
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
