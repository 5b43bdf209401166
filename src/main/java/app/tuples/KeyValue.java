/*
 * An immutable pair of two untyped references, a key and a value.
 */
package app.tuples;

public final class KeyValue {
    public final Object key, value;

    public KeyValue(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
