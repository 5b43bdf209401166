/*
 * An option key compared by its id, so two options with equal ids are the same key.
 */
package camera;

public record ConfigOption(String id) {
}
