/*
 * Holds a replaceable database object; tasks in the worker pool refer to it as their owner.
 */
package methodcalls;

public final class OperationHolder {
    public Object database;

    public OperationHolder(Object database) {
        this.database = database;
    }
}
