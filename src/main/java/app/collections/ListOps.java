/*
 * Builds new ArrayLists: plus joins two lists in order into a list presized to fit both, and
 * toList copies a collection.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ListOps {
    public static ArrayList plus(List a, List b) {
        ArrayList out = new ArrayList(a.size() + b.size());
        out.addAll(a);
        out.addAll(b);
        return out;
    }

    public static ArrayList toList(Collection c) {
        return new ArrayList(c);
    }
}
