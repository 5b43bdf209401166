/*
 * The process-wide entry point for the in-memory work manager. The constructor starts one thread,
 * wraps it in a TaskQueue, and gives that same queue to both the task executor bridge and the
 * database.
 */
package app.workmanager;

import android.content.Context;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;
import app.camera.core.TaskQueue;
import app.work.OperationTracer;
import app.workmanager.background.MessageBridge;
import java.util.concurrent.Executors;

/** The in-memory work manager: one per application; its store is touched only on the task queue. */
public final class WorkController {
    static WorkController instance;
    public final Context context;
    public final Configuration configuration = new Configuration();
    public final MessageBridge taskExecutor;
    public final WorkDatabase database;

    WorkController(Context context) {
        this.context = context;
        TaskQueue queue = new TaskQueue(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "WM.task-executor");
            // The thread is a daemon, so an idle queue thread does not keep the JVM alive.
            t.setDaemon(true);
            return t;
        }));
        taskExecutor = new MessageBridge(queue);
        database = new WorkDatabase_Impl(queue);
    }

    public static synchronized WorkController getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the instance, bringing a new thread and an
        // empty store; records held by the old instance are not carried over.
        if (instance == null || instance.context != app) {
            instance = new WorkController(app);
        }
        return instance;
    }

    public static final class Configuration {
        public final OperationTracer tracer = new OperationTracer();
    }
}
