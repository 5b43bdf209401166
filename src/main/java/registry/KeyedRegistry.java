/*
 * A HashMap paired with a lock object, since HashMap itself is not thread-safe.
 */
package registry;

import java.util.HashMap;

public final class KeyedRegistry {
    public final Object lock = new Object();
    public final HashMap<Object, Object> entries = new HashMap<>();
}
