// Stand-in for the Room-generated WorkDatabase_Impl: in-memory tables, live queries run on queryExecutor.
package androidx.work.impl;

import database.TableObserverRegistry;
import java.util.concurrent.Executor;
import support.WorkController;
import workspec.WorkSpecQueries;

public final class WorkDatabase_Impl extends WorkDatabase {
    public final Executor queryExecutor;
    /**
     * The DAO is created eagerly here, whereas Room's generated class creates its DAO lazily on
     * first request.
     */
    final WorkSpecQueries dao = new WorkSpecQueries(this);
    final TableObserverRegistry tracker = new TableObserverRegistry(new WorkController(this));

    public WorkDatabase_Impl(Executor queryExecutor) {
        this.queryExecutor = queryExecutor;
    }

    public WorkSpecQueries workSpecDao() {
        return dao;
    }

    public TableObserverRegistry getInvalidationTracker() {
        return tracker;
    }
}
