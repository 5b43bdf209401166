/*
 * Hands queued tasks to idle workers, with every method synchronized on the pool. submit queues a
 * task and offers it to each idle worker, and addWorker registers a new worker and offers it work.
 * tryPostingWork picks one task, records its key, moves the worker to the busy set and passes the
 * task to the executor. A closed pool posts nothing, and tasks stay queued until a worker is idle.
 */
package workerpool;

import app.workmanager.background.TaskRunnable;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class WorkerPool {
    public final Executor executor;
    public final ArrayDeque<Task> queue = new ArrayDeque<>();
    public final HashSet<PoolWorker> idleWorkers = new HashSet<>();
    public final HashSet<PoolWorker> busyWorkers = new HashSet<>();
    // key -> the worker holding it.
    public final HashMap<Integer, PoolWorker> activeTasksByKey = new HashMap<>();
    public boolean closed;

    public WorkerPool(Executor executor) {
        this.executor = executor;
    }

    public synchronized PoolWorker addWorker() {
        PoolWorker worker = new PoolWorker();
        worker.onIdle = new TaskRunnable(15, this, worker);
        idleWorkers.add(worker);
        tryPostingWork(worker);
        return worker;
    }

    public synchronized void submit(Task task) {
        queue.add(task);
        // Iterates over a copy because tryPostingWork removes workers from idleWorkers, which
        // would break a live iteration.
        for (PoolWorker worker : new HashSet<>(idleWorkers)) {
            tryPostingWork(worker);
        }
    }

    // Gives an idle worker the first queued task whose key is free or already its own.
    public synchronized void tryPostingWork(PoolWorker worker) {
        if (closed || !idleWorkers.contains(worker)) {
            return;
        }
        for (Iterator<Task> it = queue.iterator(); it.hasNext(); ) {
            Task task = it.next();
            PoolWorker holder = activeTasksByKey.get(task.key());
            // Example: with queue A(key 1), B(key 1), C(key 2), W1 takes A and holds key 1, so W2
            // skips B and takes C, and B waits for W1. Null keys are never put in the map, so
            // tasks without a key are never skipped.
            if (holder != null && holder != worker) {
                continue;
            }
            it.remove();
            if (task.key() != null) {
                activeTasksByKey.put(task.key(), worker);
            }
            idleWorkers.remove(worker);
            busyWorkers.add(worker);
            executor.execute(new TaskRunnable(14, worker, task));
            return;
        }
    }
}
