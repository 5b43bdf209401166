/*
 * Runs registered observers whenever a write reports that one of their tables changed. addObserver
 * turns table names into a bit mask through Ids and stores it per observer. notifyChanged builds
 * the changed mask the same way and runs every observer whose mask overlaps it, synchronously on
 * the calling thread. The concurrent map lets observers be added while a notification is running
 * without extra locking.
 */
package database;

import failures.Failures;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import support.WorkController;

/** Invalidation tracker: observers of tables run when a write reports those tables changed. */
public final class TableObserverRegistry {
    /**
     * A table's position in this list is both its id and its bit number, so workspec is bit 0 and
     * workprogress is bit 3.
     */
    static final List<String> TABLES = Arrays.asList("workspec", "workname", "worktag", "workprogress");
    public final Ids tableIds = new Ids();
    public final WorkController container;
    // observer -> bit mask of its table ids
    final Map<Runnable, Integer> observers = new ConcurrentHashMap<>();

    public TableObserverRegistry(WorkController container) {
        this.container = container;
    }

    public void addObserver(String[] tables, Runnable observer) {
        observers.put(observer, mask(tables));
    }

    public void notifyChanged(String... tables) {
        // Example: workspec, workname and worktag give mask 7, so an observer of workprogress
        // alone (mask 8) is skipped, because 8 & 7 is 0.
        int changed = mask(tables);
        observers.forEach((observer, mask) -> {
            if ((mask & changed) != 0) {
                observer.run();
            }
        });
    }

    /**
     * Repeated names set the same bit twice without effect, and an empty array gives mask 0, which
     * matches nothing.
     */
    int mask(String[] tables) {
        int mask = 0;
        for (int id : tableIds.resolve(tables)) {
            mask |= 1 << id;
        }
        return mask;
    }

    public static final class Ids {
        public int[] resolve(String[] names) {
            int[] ids = new int[names.length];
            for (int i = 0; i < ids.length; i++) {
                // Lookup is case-insensitive against lowercase names; the -1 from a miss is stored
                // only briefly, because throwWithParts always throws.
                if ((ids[i] = TABLES.indexOf(names[i].toLowerCase(Locale.ROOT))) < 0) {
                    Failures.throwWithParts("There is no table with name ", names[i]);
                }
            }
            return ids;
        }
    }
}
