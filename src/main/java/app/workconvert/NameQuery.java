/*
 * Reads the work stored under one unique name from a WorkDatabase and maps the result to work info
 * through WORK_INFO_MAPPER.
 */
package app.workconvert;

import androidx.work.impl.WorkDatabase;
import workspec.WorkSpecMappers;

/** The work infos stored under a unique name. */
public final class NameQuery {
    public final String name;

    public NameQuery(String name, int kind) {
        this.name = name;
    }

    public Object run(WorkDatabase db) {
        return WorkSpecMappers.WORK_INFO_MAPPER.apply(db.workSpecDao().byName(name, false));
    }
}
