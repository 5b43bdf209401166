/*
 * Keeps the requests that are still pending and removes each one once its completion finishes.
 */
package app.workmanager.background;

import java.util.ArrayList;
import java.util.List;

public final class RequestTracker {
    public final List<PendingRequest> pending = new ArrayList<>();

    // A request stays tracked until its completion finishes in any way.
    public synchronized void submit(PendingRequest request) {
        pending.add(request);
        // If the completion is already done, the callback runs at once on this thread. The monitor
        // is reentrant, so the request is removed before submit returns.
        request.completion.whenComplete((value, error) -> {
            synchronized (this) {
                pending.remove(request);
            }
        });
    }
}
