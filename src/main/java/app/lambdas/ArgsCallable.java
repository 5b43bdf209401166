/*
 * A Callable that runs a query, given at construction, against a database also given at
 * construction.
 */
package app.lambdas;

import androidx.work.impl.WorkDatabase;
import app.workconvert.NameQuery;
import java.util.concurrent.Callable;

/** Kind 4 (the only one used): runs the NameQuery on the database. */
public final class ArgsCallable implements Callable<Object> {
    final Object first, second;

    public ArgsCallable(int kind, Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object call() {
        // first must be a NameQuery and second a WorkDatabase, or the casts throw
        // ClassCastException when call runs.
        return ((NameQuery) first).run((WorkDatabase) second);
    }
}
