/*
 * Holds a replaceable CallbackList as the session's current state value.
 */
package app.camerapipe;

import app.callbacklists.CallbackList;

public class SessionState {
    public CallbackList state;
}
