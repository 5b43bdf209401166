/*
 * Appends text and then end to the given builder and returns its entire contents.
 */
package app.pipe;

public final class TextJoin {
    public static String finish(StringBuilder builder, String text, String end) {
        return builder.append(text).append(end).toString();
    }
}
