/*
 * Wraps an operation in tracer begin and end calls and runs it through FutureLauncher. The result
 * completes with null after the operation, or exceptionally if it throws. end sits in a finally
 * block, so the trace section closes in both cases.
 */
package app.helpers;

import app.futures.ListenableResult;
import app.work.OperationTracer;
import java.util.concurrent.Executor;

public final class OperationLauncher {
    /** Runs the operation on the executor inside a trace section named label. */
    public static ListenableResult launch(OperationTracer tracer, String label, Executor executor, Runnable operation) {
        return FutureLauncher.launch(executor, label, () -> {
            tracer.begin(label);
            try {
                operation.run();
            } finally {
                tracer.end();
            }
            return null;
        });
    }
}
