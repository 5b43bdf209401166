/*
 * A SurfaceNodeState built on the given executor, with no behavior added.
 */
package app.dualprocessing;

import app.processing.SurfaceNodeState;

import java.util.concurrent.Executor;

public class DualSurfaceState extends SurfaceNodeState {
    public DualSurfaceState(Executor executor) {
        super(executor);
    }
}
