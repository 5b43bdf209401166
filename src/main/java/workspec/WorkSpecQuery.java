/*
 * Callable that looks up every record under its name, finished ones included, and returns copies
 * through WORK_INFO_MAPPER; TrackedQuery runs it on each refresh.
 */
package workspec;

import java.util.concurrent.Callable;

/** The work records under a unique name, copied as they stand when the query runs. */
public final class WorkSpecQuery implements Callable<Object> {
    final String name;
    final WorkSpecQueries queries;

    public WorkSpecQuery(String name, WorkSpecQueries queries, int kind) {
        this.name = name;
        this.queries = queries;
    }

    public Object call() {
        return WorkSpecMappers.WORK_INFO_MAPPER.apply(queries.byName(name, false));
    }
}
