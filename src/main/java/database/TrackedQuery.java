/*
 * A LiveData that, on becoming active, registers refresh with the database's invalidation tracker
 * for its tables and runs the query once on the query executor; every refresh then posts fresh
 * results.
 */
package database;

import androidx.lifecycle.LiveData;
import androidx.work.impl.WorkDatabase_Impl;
import support.WorkController;
import workspec.WorkSpecQuery;

/** A live query: once observed it runs, and runs again whenever one of its tables changes. */
public final class TrackedQuery extends LiveData {
    final WorkDatabase_Impl db;
    final String[] tables;
    final WorkSpecQuery query;

    public TrackedQuery(WorkDatabase_Impl db, WorkController container, String[] tables, WorkSpecQuery query) {
        this.db = db;
        this.tables = tables;
        this.query = query;
    }

    @Override
    protected void onActive() {
        // Writes notify on the task queue, so the re-run happens there too.
        db.getInvalidationTracker().addObserver(tables, this::refresh);
        db.queryExecutor.execute(this::refresh);
    }

    void refresh() {
        // postValue can be called off the main thread, and values posted in quick succession
        // coalesce, so observers may see only the latest one.
        postValue(query.call());
    }
}
