/*
 * Holds the Handler that camera callbacks are posted to, and an Executor built from that handler
 * the first time it is used.
 */
package app.threads;

import android.os.Handler;

import java.util.concurrent.Executor;

import kotlin.Lazy;
import kotlin.LazyKt;

public class CameraThreads {
    private final Handler handler;
    public final Lazy<Executor> callbackExecutor;

    public CameraThreads(Handler handler) {
        this.handler = handler;
        // The executor posts each task to the handler, so tasks run on the handler's looper
        // thread; the boolean that post returns is dropped.
        this.callbackExecutor = LazyKt.lazy(() -> (Executor) handler::post);
    }

    public Handler callbackHandler() {
        return handler;
    }
}
