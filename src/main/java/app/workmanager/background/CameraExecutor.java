/*
 * An Executor that hands every task to the wrapped ExecutorService while holding its public lock,
 * so submissions happen one at a time. The tasks themselves still run on the delegate's threads.
 */
package app.workmanager.background;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class CameraExecutor implements Executor {
    public final Object lock = new Object();
    public final ExecutorService delegate;

    public CameraExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (lock) {
            delegate.execute(task);
        }
    }
}
