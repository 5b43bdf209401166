/*
 * Work lifecycle states. isFinished is true for SUCCEEDED, FAILED and CANCELLED, so the order of
 * the constants matters.
 */
package app.work;

public enum WorkState {
    ENQUEUED, RUNNING, BLOCKED, SUCCEEDED, FAILED, CANCELLED;

    public boolean isFinished() {
        return ordinal() > BLOCKED.ordinal();
    }
}
