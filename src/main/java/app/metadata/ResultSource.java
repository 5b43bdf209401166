/*
 * Interface with no members; it provides only a type.
 */
package app.metadata;

public interface ResultSource {
}
