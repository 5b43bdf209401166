/*
 * Wraps an Android Handler so work can be dispatched onto its looper.
 */
package dispatchers;

import android.os.Handler;

public final class HandlerDispatcher {
    public final Handler handler;

    public HandlerDispatcher(Handler handler) {
        this.handler = handler;
    }
}
