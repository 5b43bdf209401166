/*
 * Tracks whether presence collection is running, using an atomic flag, and keeps the job that
 * performs it.
 */
package pipe;

import coroutines.CoroutineTask;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PresenceSource {
    public final AtomicBoolean collecting = new AtomicBoolean();
    public CoroutineTask collectionJob;
}
