/*
 * An entry with a fixed key and value and mutable next and previous links.
 */
package collections;

public final class MapEntry {
    public final Object key, value;
    public MapEntry next, previous;

    public MapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
