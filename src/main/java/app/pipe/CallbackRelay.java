/*
 * Delivers a reply value to the wrapped callback picked by kind: a boolean for a key handler or a
 * nested relay, the raw value for a PluginResult.
 */
package app.pipe;

import app.channels.PluginResult;
import app.input.KeyResultHandler;

import org.json.JSONObject;

// Kind 4 wraps a relay and reads "handled" from a JSON reply; kind 15 holds a PluginResult; kind 16 a KeyResultHandler.
public final class CallbackRelay {
    public final int kind;
    public final Object callback;

    public CallbackRelay(int kind, Object callback) {
        this.kind = kind;
        this.callback = callback;
    }

    public void reply(Object value) {
        switch (kind) {
            case 4:
                ((CallbackRelay) callback).reply(value instanceof JSONObject && Boolean.TRUE.equals(((JSONObject) value).opt("handled")));
                return;
            case 16:
                ((KeyResultHandler) callback).onKeyHandled(Boolean.TRUE.equals(value));
                return;
            default:
                ((PluginResult) callback).success(value);
        }
    }
}
