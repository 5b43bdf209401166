/*
 * Groups the state for building a camera pipe: a shutdown flag, availability tracking, a presence
 * source and the lazily opened pipe. It only holds these and contains no logic of its own.
 */
package pipe;

import kotlin.Lazy;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CameraPipeFactory {
    /**
     * An AtomicBoolean, so the flag can be set and read from different threads without taking a
     * lock.
     */
    public final AtomicBoolean shutdown = new AtomicBoolean();
    public final AvailabilityTracker availabilityTracker;
    public final PresenceSource presenceSource;
    // Lazy<PipeHandle>: the pipe is opened on first use.
    public final Lazy pipe;

    public CameraPipeFactory(AvailabilityTracker availabilityTracker, PresenceSource presenceSource, Lazy pipe) {
        this.availabilityTracker = availabilityTracker;
        this.presenceSource = presenceSource;
        this.pipe = pipe;
    }
}
