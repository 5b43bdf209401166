/*
 * Wraps a list that can be replaced; StateFlows publishes a new value by reassigning callbacks.
 */
package app.callbacklists;

import java.util.List;

public final class CallbackList {
    public List callbacks;

    public CallbackList(List callbacks) {
        this.callbacks = callbacks;
    }
}
