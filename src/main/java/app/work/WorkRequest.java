/*
 * Holds one WorkSpecRecord; the package-private constructor limits creation to app.work.
 */
package app.work;

import app.workspec.WorkSpecRecord;

public class WorkRequest {
    public final WorkSpecRecord spec;

    WorkRequest(WorkSpecRecord spec) {
        this.spec = spec;
    }
}
