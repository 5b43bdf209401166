/*
 * Both helpers always throw IllegalStateException: one with the given message, one with a fixed
 * one.
 */
package app.state;

public final class StateChecks {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void unreachable() {
        throw new IllegalStateException("Unreachable branch reached.");
    }
}
