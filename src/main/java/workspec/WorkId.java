/*
 * Wraps a work record's string id.
 */
package workspec;

public final class WorkId {
    public final String id;

    public WorkId(String id) {
        this.id = id;
    }
}
