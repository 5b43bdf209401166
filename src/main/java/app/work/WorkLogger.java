/*
 * A single shared logger, reached through get; warnings go to the Android log at warning level.
 */
package app.work;

import android.util.Log;

public final class WorkLogger {
    static final WorkLogger INSTANCE = new WorkLogger();

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void warning(String tag, String message) {
        Log.w(tag, message);
    }
}
