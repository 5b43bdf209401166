/*
 * Holds a lazily looked-up list of the camera's high-speed sizes, and a helper that intersects
 * several size lists.
 */
package app.highspeed;

import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class HighSpeedResolver {

    public static final Range<Integer> DEFAULT_RANGE = new Range<>(120, 120);

    // The camera's high-speed video sizes, looked up on first use.
    public final Lazy<List<Size>> supportedSizes;

    public HighSpeedResolver(Function0<List<Size>> sizeLookup) {
        // The lookup runs once, on the first supportedSizes.getValue(); Kotlin's default lazy is
        // synchronized, so concurrent first calls still run it only once.
        supportedSizes = LazyKt.lazy(sizeLookup);
    }

    // The sizes every list holds, in the first list's order.
    public static List<Size> commonSizes(List<List<Size>> sizeLists) {
        List<Size> common = new ArrayList<>(sizeLists.isEmpty() ? List.of() : sizeLists.get(0));
        for (List<Size> sizes : sizeLists) {
            // Starts from a copy of the first list and keeps only what every list holds. For
            // example, [A,B,C] and [C,A] give [A,C], and an empty input gives an empty list.
            common.retainAll(sizes);
        }
        return common;
    }
}
