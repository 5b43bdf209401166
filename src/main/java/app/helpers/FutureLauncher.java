/*
 * Runs a callable on the executor and exposes its outcome as a ListenableResult. A returned value
 * completes the result, and any Throwable, errors included, completes it exceptionally. The result
 * may still be pending when it is returned.
 */
package app.helpers;

import app.futures.ListenableResult;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class FutureLauncher {
    public static ListenableResult launch(Executor executor, String label, Callable task) {
        ListenableResult result = new ListenableResult();
        executor.execute(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        return result;
    }
}
