/*
 * A surface record that counts its instances in two process-wide counters. Each instance also
 * carries its own lock, a closed flag, a use count and a termination future.
 */
package camera;

import android.util.Log;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

public final class TrackedSurface {
    public static final AtomicInteger ACTIVE_COUNT = new AtomicInteger();
    public static final AtomicInteger TOTAL_COUNT = new AtomicInteger();
    public final Object lock = new Object();
    public final CompletableFuture<Object> terminationFuture = new CompletableFuture<>();
    public boolean closed;
    public int useCount;

    public TrackedSurface() {
        // Both counters go up on every construction; the counter code here never lowers them.
        ACTIVE_COUNT.incrementAndGet();
        TOTAL_COUNT.incrementAndGet();
    }

    public void logCounts(int active, int total, String message) {
        // Logs at debug level under the tag DeferrableSurface, using the counts passed in rather
        // than reading the counters.
        Log.d("DeferrableSurface", message + " (active " + active + ", total " + total + "): " + this);
    }
}
