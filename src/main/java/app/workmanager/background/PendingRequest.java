/*
 * A releasable request. Releasing it finishes its completion future with null; a second release
 * sets the flag again but leaves the already finished future unchanged.
 */
package app.workmanager.background;

import java.util.concurrent.CompletableFuture;

public final class PendingRequest implements Releasable {
    public final CompletableFuture<Object> completion = new CompletableFuture<>();
    public boolean released;

    // Releasing ends the request: its completion finishes with no value.
    @Override
    public void release() {
        released = true;
        completion.complete(null);
    }
}
