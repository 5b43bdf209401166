/*
 * Converts settings received from the plugin into work values: task input becomes work input, and
 * task constraints become WorkConstraints. Default policies and default constraints are also
 * defined here.
 */
package app.workconvert;

import app.work.PeriodicPolicy;
import app.work.UniqueWorkPolicy;
import app.work.WorkConstraints;
import app.workplugin.TaskConstraints;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WorkConversions {
    public static final UniqueWorkPolicy DEFAULT_ONE_TIME_POLICY = UniqueWorkPolicy.KEEP;
    public static final PeriodicPolicy DEFAULT_PERIODIC_POLICY = PeriodicPolicy.KEEP;
    public static final WorkConstraints DEFAULT_CONSTRAINTS = new WorkConstraints();

    /** Work input holds scalars and arrays: Dart lists become arrays. */
    public static Map convertInput(Map input) {
        LinkedHashMap out = new LinkedHashMap();
        for (Object o : input.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            // Only top-level List values become Object arrays. Other values, nulls, and lists
            // nested inside those arrays stay unchanged, so {a=[1, 2], b=x} becomes {a=Object[]{1,
            // 2}, b=x}, in the same key order.
            out.put(e.getKey(), e.getValue() instanceof List ? ((List) e.getValue()).toArray() : e.getValue());
        }
        return out;
    }

    public static WorkConstraints toConstraints(TaskConstraints t) {
        WorkConstraints c = new WorkConstraints();
        if (t.networkType != null) {
            // Locale.ROOT keeps the upper-casing independent of the device language, so connected
            // always becomes CONNECTED; a null type leaves the NOT_REQUIRED default.
            c.networkType = t.networkType.toUpperCase(Locale.ROOT);
        }
        c.requiresBatteryNotLow = t.requiresBatteryNotLow;
        c.requiresCharging = t.requiresCharging;
        c.requiresDeviceIdle = t.requiresDeviceIdle;
        c.requiresStorageNotLow = t.requiresStorageNotLow;
        return c;
    }
}
