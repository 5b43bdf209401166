/*
 * Keeps the latest constraint state in a volatile field, so a write on one thread is seen by
 * readers on other threads.
 */
package tracking;

public final class ConstraintTracker {
    public volatile Object currentState;

    public ConstraintTracker(Object currentState) {
        this.currentState = currentState;
    }
}
