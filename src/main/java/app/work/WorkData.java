/*
 * A read-only view over work input values; getString returns null when a key is missing or its
 * value is not a String.
 */
package app.work;

import java.util.Map;

public final class WorkData {
    public final Map values;

    public WorkData(Map values) {
        this.values = values;
    }

    public String getString(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : null;
    }
}
