/*
 * A CompletableFuture of Object that FutureLauncher completes with its task's outcome.
 */
package app.futures;

import java.util.concurrent.CompletableFuture;

public class ListenableResult extends CompletableFuture<Object> {
}
