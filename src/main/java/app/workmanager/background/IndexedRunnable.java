/*
 * A Runnable whose action depends on kind. Kind 9 completes a BackgroundWorker's completer with a
 * FailureResult; every other kind does nothing.
 */
package app.workmanager.background;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import workresult.FailureResult;

public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 9) {
            // The worker's timeout: its work ends as failed.
            ((BackgroundWorker) target).completer.set(new FailureResult());
        }
    }
}
