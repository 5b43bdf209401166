/*
 * A queued action with its owner and an optional key; the pool skips a task while another worker
 * holds its key, and a null key carries no such limit.
 */
package workerpool;

import methodcalls.OperationHolder;

public final class Task {
    public final Runnable action;
    public final OperationHolder owner;
    private final Integer key;

    public Task(Runnable action, OperationHolder owner, Integer key) {
        this.action = action;
        this.owner = owner;
        this.key = key;
    }

    public Integer key() {
        return key;
    }
}
