/*
 * Throws IllegalStateException unless called on the main looper's thread; a thread with no looper
 * fails too, because myLooper is then null.
 */
package support;

import android.os.Looper;

public final class Threads {
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
