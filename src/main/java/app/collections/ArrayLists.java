/*
 * Copies an array into a new, growable ArrayList that is independent of the array.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Arrays;

public final class ArrayLists {
    public static ArrayList of(Object[] items) {
        return new ArrayList(Arrays.asList(items));
    }
}
