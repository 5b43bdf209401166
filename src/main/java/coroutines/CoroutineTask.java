/*
 * A task that can be cancelled with a CancellationException as the cause.
 */
package coroutines;

import java.util.concurrent.CancellationException;

public interface CoroutineTask {
    void cancel(CancellationException cause);
}
