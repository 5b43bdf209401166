/*
 * Wraps an owner object that must be a WorkDatabase, and moves running work back to the queue
 * before notifying live queries of the change.
 */
package support;

import androidx.work.impl.WorkDatabase;
import app.work.WorkState;
import app.workspec.WorkSpecRecord;
import workprocessing.WorkToken;
import workspec.WorkSpecQueries;

/** Owner of the work database; stops running work (it goes back to ENQUEUED with the reason). */
public final class WorkController {
    public Object owner;

    public WorkController(Object owner) {
        this.owner = owner;
    }

    public void stopWork(WorkToken token, int reason) {
        WorkSpecQueries queries = ((WorkDatabase) owner).workSpecDao();
        WorkSpecRecord r = queries.byId(token.id.id);
        // Unknown ids, and work in any state other than RUNNING, are left untouched and trigger no
        // notification.
        if (r != null && r.state == WorkState.RUNNING) {
            r.state = WorkState.ENQUEUED;
            r.stopReason = reason;
            queries.changed();
        }
    }
}
