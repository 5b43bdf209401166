/*
 * Opens an Android trace section, which must be ended on the same thread.
 */
package tracing;

import android.os.Trace;

public final class TraceSection {
    public static void begin(String name) {
        Trace.beginSection(name);
    }
}
