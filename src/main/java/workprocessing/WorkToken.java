/*
 * Identifies a piece of work by its WorkId when that work is stopped.
 */
package workprocessing;

import workspec.WorkId;

public final class WorkToken {
    public final WorkId id;

    public WorkToken(WorkId id) {
        this.id = id;
    }
}
