/*
 * Builds a LinkedHashMap from key-value pairs in argument order; a repeated key keeps its first
 * position but takes the last value.
 */
package maps;

import app.tuples.KeyValue;

import java.util.LinkedHashMap;

public final class MapBuilder {
    public static LinkedHashMap of(KeyValue... entries) {
        LinkedHashMap map = new LinkedHashMap();
        for (KeyValue entry : entries) {
            map.put(entry.key, entry.value);
        }
        return map;
    }
}
