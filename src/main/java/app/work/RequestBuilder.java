/*
 * The base for work request builders. It creates the WorkSpecRecord for a worker class and fills
 * it in through chained setters; build then wraps that record.
 */
package app.work;

import app.workspec.WorkSpecRecord;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public abstract class RequestBuilder {
    public final WorkSpecRecord spec;
    public final Set tags;

    RequestBuilder(Class worker) {
        spec = new WorkSpecRecord(worker.getName());
        tags = spec.tags;
    }

    public RequestBuilder setInitialDelay(long seconds) {
        // Takes seconds and stores milliseconds, so 5 becomes 5000. setBackoff, by contrast,
        // stores its delay in milliseconds as given.
        spec.initialDelay = TimeUnit.SECONDS.toMillis(seconds);
        return this;
    }

    public RequestBuilder setBackoff(Backoff backoff, long delayMillis) {
        spec.backoff = backoff;
        spec.backoffDelay = delayMillis;
        return this;
    }

    public abstract WorkRequest build();
}
