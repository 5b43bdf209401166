/*
 * A thin wrapper over android.os.Trace; each begin needs a matching end on the same thread.
 */
package app.work;

import android.os.Trace;

public final class OperationTracer {
    public void begin(String label) {
        Trace.beginSection(label);
    }

    public void end() {
        Trace.endSection();
    }
}
