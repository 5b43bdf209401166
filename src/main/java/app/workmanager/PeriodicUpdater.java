/*
 * A Runnable that applies one PeriodicRequest to the work store under a unique name. It reads and
 * edits the store's spec list directly, then signals the change once at the end.
 */
package app.workmanager;

import app.work.PeriodicRequest;
import app.workspec.WorkSpecRecord;
import java.util.List;
import workspec.WorkSpecQueries;

/** Updates the unfinished work under the name in place (same id, state and attempts), else inserts. */
public final class PeriodicUpdater implements Runnable {
    final WorkController controller;
    final String name;
    final PeriodicRequest request;

    public PeriodicUpdater(WorkController controller, String name, PeriodicRequest request, int kind) {
        this.controller = controller;
        this.name = name;
        this.request = request;
    }

    public void run() {
        WorkSpecQueries queries = controller.database.workSpecDao();
        WorkSpecRecord spec = request.spec;
        // The request's spec is edited in place, so afterwards the request itself carries the name
        // and any fields taken over from the old record.
        spec.name = name;
        List<WorkSpecRecord> live = queries.byName(name, true);
        if (live.isEmpty()) {
            queries.specs.add(spec);
        } else {
            // Only the first unfinished match is replaced; any further matches stay in the list as
            // they are.
            WorkSpecRecord old = live.get(0);
            spec.id = old.id;
            spec.state = old.state;
            spec.runAttemptCount = old.runAttemptCount;
            queries.specs.set(queries.specs.indexOf(old), spec);
        }
        queries.changed();
    }
}
