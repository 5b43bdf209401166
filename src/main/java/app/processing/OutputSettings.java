/*
 * Immutable holder of one int targets value, set at construction.
 */
package app.processing;

public class OutputSettings {
    public final int targets;

    public OutputSettings(int targets) {
        this.targets = targets;
    }
}
