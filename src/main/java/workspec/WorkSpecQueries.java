/*
 * Looks up records by unique name and by id in an in-memory list, and signals writes through the
 * database's invalidation tracker.
 */
package workspec;

import androidx.work.impl.WorkDatabase;
import app.workspec.WorkSpecRecord;
import java.util.ArrayList;
import java.util.List;

/** The in-memory work tables (the unique name is kept on the record); used on the task queue. */
public final class WorkSpecQueries {
    public final WorkDatabase db;
    public final ArrayList<WorkSpecRecord> specs = new ArrayList<>();

    public WorkSpecQueries(WorkDatabase db) {
        this.db = db;
    }

    public List<WorkSpecRecord> byName(String name, boolean unfinishedOnly) {
        ArrayList<WorkSpecRecord> found = new ArrayList<>();
        for (WorkSpecRecord r : specs) {
            // Finished records are dropped only when unfinishedOnly is true; a null name argument
            // throws NullPointerException.
            if (name.equals(r.name) && !(unfinishedOnly && r.state.isFinished())) {
                found.add(r);
            }
        }
        return found;
    }

    public WorkSpecRecord byId(String id) {
        for (WorkSpecRecord r : specs) {
            // Returns the first record with an equal id, or null when none matches.
            if (r.id.equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** Call after a write: live queries on these tables re-run. */
    public void changed() {
        // workprogress is not included, so observers of that table alone are not re-run; the three
        // named tables give a changed mask of 7.
        db.getInvalidationTracker().notifyChanged("workspec", "workname", "worktag");
    }
}
