/*
 * Sizing helper for hash maps.
 */
package app.collections;

public final class MapSizes {
    // A HashMap capacity that holds n entries without rehashing at the default load factor.
    public static int capacity(int n) {
        if (n < 3) {
            return n + 1;
        }
        // For example, n = 12 gives (int)(16 + 1) = 17. At 2^30 or more the result is capped at
        // Integer.MAX_VALUE.
        return n < (1 << 30) ? (int) (n / 0.75f + 1f) : Integer.MAX_VALUE;
    }
}
