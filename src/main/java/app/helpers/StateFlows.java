/*
 * Starts a state holder whose current value is the given list; initial must be a List or null, or
 * the cast throws.
 */
package app.helpers;

import app.callbacklists.CallbackList;

import java.util.List;

public final class StateFlows {
    // The list is the flow's current value: callers replace `callbacks` to publish a new one.
    public static CallbackList create(Object initial) {
        return new CallbackList((List) initial);
    }
}
