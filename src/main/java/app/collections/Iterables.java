/*
 * Counts the elements, using size() for a Collection and a full iteration otherwise; an endless
 * iterable never returns.
 */
package app.collections;

import java.util.Collection;

public final class Iterables {
    public static int sizeOf(Iterable i) {
        if (i instanceof Collection) {
            return ((Collection) i).size();
        }
        int n = 0;
        for (Object ignored : i) {
            n++;
        }
        return n;
    }
}
