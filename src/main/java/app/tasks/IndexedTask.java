/*
 * A Runnable that appends one output handle to a surface node's list of outputs. The state object
 * must be a SurfaceNodeState and the output a SurfaceOutputHandle, or run throws
 * ClassCastException.
 */
package app.tasks;

import app.processing.SurfaceNodeState;
import app.processing.SurfaceOutputHandle;

public final class IndexedTask implements Runnable {
    private final int kind;
    private final Object state;
    private final Object output;

    public IndexedTask(int kind, Object state, Object output) {
        this.kind = kind;
        this.state = state;
        this.output = output;
    }

    @Override
    public void run() {
        // Kind 6 serves a single node, kind 10 a dual one (a DualSurfaceState).
        SurfaceNodeState node = (SurfaceNodeState) state;
        // The lock is the outputs list itself, so any other code that reads or adds to this list
        // must hold the same monitor.
        synchronized (node.outputs) {
            node.outputs.add((SurfaceOutputHandle) output);
        }
    }
}
