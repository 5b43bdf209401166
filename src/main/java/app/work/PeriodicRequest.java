/*
 * A repeating work request; its package-private constructor means it can only be created inside
 * app.work.
 */
package app.work;

import app.workspec.WorkSpecRecord;

public final class PeriodicRequest extends WorkRequest {
    PeriodicRequest(WorkSpecRecord spec) {
        super(spec);
    }
}
