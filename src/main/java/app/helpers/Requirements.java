/*
 * Throws IllegalArgumentException with the message when ok is false; otherwise it just returns.
 */
package app.helpers;

public final class Requirements {
    public static void check(String message, boolean ok) {
        if (!ok) {
            throw new IllegalArgumentException(message);
        }
    }
}
