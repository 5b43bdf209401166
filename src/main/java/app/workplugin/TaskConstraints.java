/*
 * Constraints from a request; a null networkType keeps the NOT_REQUIRED default in
 * WorkConversions.
 */
package app.workplugin;

public final class TaskConstraints {
    public String networkType;
    public boolean requiresBatteryNotLow, requiresCharging, requiresDeviceIdle, requiresStorageNotLow;
}
