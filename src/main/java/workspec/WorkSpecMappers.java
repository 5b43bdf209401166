/*
 * Supplies the mapper that turns a list of work records into copies, keeping their order.
 */
package workspec;

import app.workspec.WorkSpecRecord;
import java.util.ArrayList;
import java.util.List;
import mapping.Mapper;

public final class WorkSpecMappers {
    /** Records to work infos: snapshots that later writes do not change. */
    public static final Mapper WORK_INFO_MAPPER = records -> {
        ArrayList infos = new ArrayList();
        for (Object r : (List) records) {
            // Because each record is copied, an in-place state change such as the one stopWork
            // makes does not alter lists already delivered.
            infos.add(((WorkSpecRecord) r).copy());
        }
        return infos;
    };
}
