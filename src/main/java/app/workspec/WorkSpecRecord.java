/*
 * A mutable work row that RequestBuilder creates and the enqueue paths store. Its fields start at
 * the defaults a fresh request gets, with a random UUID as its id.
 */
package app.workspec;

import app.work.Backoff;
import app.work.QuotaPolicy;
import app.work.WorkConstraints;
import app.work.WorkData;
import app.work.WorkState;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/** One row of the in-memory work table; durations in ms. */
public final class WorkSpecRecord implements Cloneable {
    public static final String TAG = "WM-WorkSpec";
    public String id = UUID.randomUUID().toString(), name;
    public final String workerClass;
    public WorkState state = WorkState.ENQUEUED;
    public WorkData input;
    public WorkConstraints constraints;
    public boolean expedited;
    public QuotaPolicy outOfQuotaPolicy;
    /**
     * backoffDelay starts at 30000 ms, which is 30 seconds. setPeriodic stores the interval and
     * flex exactly as given, without checking them.
     */
    public long initialDelay, intervalDuration, flexDuration, backoffDelay = 30000L;
    public Backoff backoff = Backoff.EXPONENTIAL;
    // -256: not stopped.
    public int runAttemptCount, stopReason = -256;
    public Set tags = new LinkedHashSet();

    public WorkSpecRecord(String workerClass) {
        this.workerClass = workerClass;
    }

    public void setPeriodic(long interval, long flex) {
        intervalDuration = interval;
        flexDuration = flex;
    }

    public WorkSpecRecord copy() {
        try {
            // This is a shallow copy, so tags, input and constraints stay shared with the
            // original. Because Cloneable is implemented, the catch never runs.
            return (WorkSpecRecord) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
