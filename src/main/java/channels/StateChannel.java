/*
 * The value is volatile, so readers on other threads see the latest one; trySend never fails.
 */
package channels;

// Conflated: keeps only the latest state.
public final class StateChannel {
    public volatile Object value;

    public boolean trySend(Object state) {
        value = state;
        return true;
    }
}
