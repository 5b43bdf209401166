/*
 * Mutable run constraints: the network type starts as NOT_REQUIRED and every flag starts as false.
 */
package app.work;

public final class WorkConstraints {
    public String networkType = "NOT_REQUIRED";
    public boolean requiresBatteryNotLow, requiresCharging, requiresDeviceIdle, requiresStorageNotLow;
}
