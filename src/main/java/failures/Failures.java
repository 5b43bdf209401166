/*
 * Throws IllegalArgumentException either with a given message or with parts joined by their string
 * forms; a null part appears as null.
 */
package failures;

public final class Failures {
    public static void throwWithParts(Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            message.append(part);
        }
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwWithMessage(String message) {
        throw new IllegalArgumentException(message);
    }
}
