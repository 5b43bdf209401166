/*
 * Static registry of open databases by name, with a pending-operation count, all guarded by one
 * shared lock.
 */
package workerpool;

import java.util.HashMap;

public final class DatabaseRegistry {
    public static final Object lock = new Object();
    public static final HashMap<String, Database> databases = new HashMap<>();
    public static int pendingCount;

    // Under lock: an idle database is dropped once no operation is pending.
    public static void cleanUp(Database db) {
        if (pendingCount == 0 && !db.isBusy()) {
            // values().remove drops a single mapping to db, matched by identity, because Database
            // does not override equals.
            databases.values().remove(db);
        }
    }
}
