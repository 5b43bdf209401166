/*
 * Keeps the capture parameters in force for each control type, in insertion-ordered maps created
 * on demand, and returns an already-completed result after each change. Updates and removals lock
 * the instance, the same monitor that the synchronized of() uses, so a putAll or removeAll can't
 * interleave with map creation.
 */
package app.camerapipe;

import app.async.PendingResult;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// The capture request parameters in force, per control type.
public class RequestControl {
    public final Map<ControlType, Map<Object, Object>> parameters = new EnumMap<>(ControlType.class);

    public synchronized Map<Object, Object> of(ControlType type) {
        return parameters.computeIfAbsent(type, t -> new LinkedHashMap<>());
    }

    public static PendingResult submitParameters(RequestControl control, Map values) {
        synchronized (control) {
            control.of(ControlType.DEFAULT).putAll(values);
        }
        // The result is already complete on return; the values are only stored here.
        return done();
    }

    public PendingResult clearParameters(List keys, ControlType type) {
        synchronized (this) {
            // Only keys present in the map are removed; an absent key is ignored.
            of(type).keySet().removeAll(keys);
        }
        return done();
    }

    private static PendingResult done() {
        PendingResult r = new PendingResult();
        r.complete(null);
        return r;
    }
}
