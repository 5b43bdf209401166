/*
 * Scans an int array from the start for a value; an empty array gives false.
 */
package app.collections;

public final class IntArrays {
    public static boolean contains(int value, int[] values) {
        for (int v : values) {
            if (v == value) {
                return true;
            }
        }
        return false;
    }
}
