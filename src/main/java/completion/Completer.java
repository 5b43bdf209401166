/*
 * Wraps a future; set completes it, and any later call leaves the first value in place.
 */
package completion;

import java.util.concurrent.CompletableFuture;

public final class Completer {
    public final CompletableFuture<Object> future = new CompletableFuture<>();

    public void set(Object value) {
        future.complete(value);
    }
}
