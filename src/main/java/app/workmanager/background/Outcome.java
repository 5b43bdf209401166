/*
 * An immutable wrapper around one result value, handed to ValueConsumer.
 */
package app.workmanager.background;

public final class Outcome {
    public final Object value;

    public Outcome(Object value) {
        this.value = value;
    }
}
