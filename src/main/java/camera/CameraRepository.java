/*
 * Shared state for releasing cameras: a lock object, the set of cameras being released, and the
 * completer and future for the release.
 */
package camera;

import completion.Completer;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

public final class CameraRepository {
    public final Object lock = new Object();
    public final Set<ManagedCamera> releasingCameras = new HashSet<>();
    public Completer releaseCompleter;
    public CompletableFuture<Object> releaseFuture;
}
