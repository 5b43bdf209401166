/*
 * Fields shared by one-time and periodic task requests; every boxed or object field may be null.
 */
package app.workplugin;

import java.util.Map;

public class TaskRequest {
    public String uniqueName, taskName, tag;
    public Map inputData;
    public TaskOptions taskSettings;
    public Long initialDelay;
    public TaskConstraints constraints;
    public BackoffSettings backoff;
}
