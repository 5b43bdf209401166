/*
 * Builds the worker's input data from a Dart task name and its input map.
 */
package app.helpers;

import app.work.WorkData;
import app.workplugin.TaskOptions;
import java.util.LinkedHashMap;
import java.util.Map;

public final class WorkInputs {
    /** The worker's input: the Dart input values plus the task name under DART_TASK. */
    public static WorkData build(String taskName, Map input, TaskOptions options, String uniqueName) {
        // Copies input, so the caller's map is left unchanged; a null input gives a map that holds
        // only the task entry.
        LinkedHashMap values = input != null ? new LinkedHashMap(input) : new LinkedHashMap();
        // Put last, so it overwrites any input entry that uses the same key.
        values.put("dev.fluttercommunity.workmanager.DART_TASK", taskName);
        return new WorkData(values);
    }
}
