/*
 * A pool worker's state: the task it is running and the callback to run when it goes idle.
 */
package workerpool;

public final class PoolWorker {
    public Task currentTask;
    public Runnable onIdle;
}
