// Stand-in for an androidx runnable whose kind picks the action: kind 12 a worker timeout, kind 15 closes a surface output.
package androidx.lifecycle;

import app.processing.SurfaceOutputHandle;
import app.workmanager.background.TaskHolder;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object arg;

    public DeferredAction(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind == 12) {
            TaskHolder holder = (TaskHolder) arg;
            // Runs once: only while the timeout is still armed.
            if (((AtomicBoolean) holder.third).compareAndSet(true, false)) {
                ((Runnable) holder.second).run();
            }
        } else {
            ((SurfaceOutputHandle) arg).close();
        }
    }
}
