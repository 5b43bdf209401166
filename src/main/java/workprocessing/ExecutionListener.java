/*
 * Told when a work id finishes executing and whether it needs rescheduling.
 */
package workprocessing;

import workspec.WorkId;

public interface ExecutionListener {
    void onExecuted(WorkId id, boolean needsReschedule);
}
