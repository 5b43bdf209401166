/*
 * A periodic task request: the frequency in seconds is always present, while the flex interval may
 * be null.
 */
package app.workplugin;

public final class PeriodicTaskRequest extends TaskRequest {
    public long frequencySeconds;
    public Long flexIntervalSeconds;
    public PeriodicMode existingWorkPolicy;
}
