// Stand-in for androidx.work's Room database: only the DAO and the invalidation tracker the work code uses.
package androidx.work.impl;

import database.TableObserverRegistry;
import workspec.WorkSpecQueries;

public abstract class WorkDatabase {
    public abstract WorkSpecQueries workSpecDao();

    public abstract TableObserverRegistry getInvalidationTracker();
}
