/*
 * Enqueues a list of work requests under one unique name and applies a UniqueWorkPolicy to any
 * unfinished work that already holds that name. enqueue hands run to the controller's task
 * executor through OperationLauncher, traced under a label such as EnqueueRunnable_REPLACE.
 */
package app.workmanager;

import app.futures.ListenableResult;
import app.helpers.OperationLauncher;
import app.work.UniqueWorkPolicy;
import app.work.WorkRequest;
import app.work.WorkState;
import app.workspec.WorkSpecRecord;
import java.util.List;
import workspec.WorkSpecQueries;

public final class UniqueEnqueue {
    final WorkController controller;
    final String name;
    final UniqueWorkPolicy policy;
    final List requests;

    public UniqueEnqueue(WorkController controller, String name, UniqueWorkPolicy policy, List requests, int kind) {
        this.controller = controller;
        this.name = name;
        this.policy = policy;
        this.requests = requests;
    }

    public ListenableResult enqueue() {
        return OperationLauncher.launch(controller.configuration.tracer, "EnqueueRunnable_" + policy,
                controller.taskExecutor.executor, this::run);
    }

    void run() {
        WorkSpecQueries queries = controller.database.workSpecDao();
        List<WorkSpecRecord> live = queries.byName(name, true);
        // With KEEP and existing unfinished work, nothing is added. With KEEP and no such work,
        // the code falls through and adds the requests.
        if (!live.isEmpty() && policy == UniqueWorkPolicy.KEEP) {
            return;
        }
        for (WorkSpecRecord r : live) {
            if (policy == UniqueWorkPolicy.REPLACE) {
                // Replaced work is only marked CANCELLED and stays in the store. For example, one
                // live record plus two requests under REPLACE leaves three records: the old one
                // CANCELLED and the two new ones ENQUEUED.
                r.state = WorkState.CANCELLED;
            }
        }
        for (Object request : requests) {
            WorkSpecRecord spec = ((WorkRequest) request).spec;
            spec.name = name;
            // APPEND_OR_REPLACE behind unfinished work: waits for it.
            if (!live.isEmpty() && policy == UniqueWorkPolicy.APPEND_OR_REPLACE) {
                spec.state = WorkState.BLOCKED;
            }
            queries.specs.add(spec);
        }
        queries.changed();
    }
}
