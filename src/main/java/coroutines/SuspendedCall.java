/*
 * Holds a coroutine continuation; resumeOn resumes it with the given value directly on the calling
 * thread.
 */
package coroutines;

import dispatchers.HandlerDispatcher;

import kotlin.coroutines.Continuation;

public final class SuspendedCall {
    public final Continuation<Object> continuation;

    public SuspendedCall(Continuation<Object> continuation) {
        this.continuation = continuation;
    }

    // Undispatched: the caller already runs on the dispatcher's thread.
    public void resumeOn(HandlerDispatcher dispatcher, Object value) {
        continuation.resumeWith(value);
    }
}
