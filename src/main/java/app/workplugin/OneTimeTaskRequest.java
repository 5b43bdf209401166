/*
 * A one-time task request that adds a nullable expedited flag, a quota mode, and an existing-work
 * policy.
 */
package app.workplugin;

public final class OneTimeTaskRequest extends TaskRequest {
    public Boolean isExpedited;
    public QuotaMode outOfQuotaPolicy;
    public OneTimePolicy existingWorkPolicy;
}
