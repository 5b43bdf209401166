/*
 * Holds a released flag and a list of output handles, and runs tasks on a fixed executor with a
 * fallback when it refuses them.
 */
package app.processing;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

// A surface processor node: outputs handed to it run on its executor and end up in outputs.
public class SurfaceNodeState {
    public final AtomicBoolean released = new AtomicBoolean();
    /**
     * A plain ArrayList with no locking of its own.
     */
    public final List<SurfaceOutputHandle> outputs = new ArrayList<>();
    public final Executor executor;

    public SurfaceNodeState(Executor executor) {
        this.executor = executor;
    }

    /**
     * When execute throws RejectedExecutionException, onRejected runs on the calling thread
     * instead; any other exception propagates.
     */
    public void execute(Runnable task, Runnable onRejected) {
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            onRejected.run();
        }
    }
}
