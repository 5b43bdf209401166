/*
 * Subclasses the database SerialExecutor over the given executor without changing its behavior.
 */
package app.camera.core;

import database.SerialExecutor;
import java.util.concurrent.Executor;

public final class TaskQueue extends SerialExecutor {
    public TaskQueue(Executor executor) {
        super(executor);
    }
}
