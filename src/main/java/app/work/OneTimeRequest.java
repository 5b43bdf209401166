/*
 * A single-run work request; its package-private constructor means it can only be created inside
 * app.work.
 */
package app.work;

import app.workspec.WorkSpecRecord;

public final class OneTimeRequest extends WorkRequest {
    OneTimeRequest(WorkSpecRecord spec) {
        super(spec);
    }
}
