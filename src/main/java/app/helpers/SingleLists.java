/*
 * Wraps one item, which may be null, in an immutable one-element list.
 */
package app.helpers;

import java.util.Collections;
import java.util.List;

public final class SingleLists {
    public static List of(Object item) {
        return Collections.singletonList(item);
    }
}
