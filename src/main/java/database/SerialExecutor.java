/*
 * Queues tasks and passes them one at a time to the wrapped executor. active is the task in
 * flight, or null when the queue was empty at the last poll.
 */
package database;

import app.workmanager.background.TaskRunnable;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs its tasks one after another on the executor (TaskRunnable kind 7 schedules the next). */
public class SerialExecutor implements Executor {
    final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    final Executor executor;
    Runnable active;

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    public synchronized void execute(Runnable r) {
        tasks.add(new TaskRunnable(7, r, this));
        if (active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        // Leaving active null when the queue is empty is what lets the next execute call start the
        // chain again.
        if ((active = tasks.poll()) != null) {
            executor.execute(active);
        }
    }
}
