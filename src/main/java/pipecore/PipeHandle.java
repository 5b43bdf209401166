/*
 * Pipe state with its own lock and closed flag; the constructor stores the controller in the
 * owner's atomic reference.
 */
package pipecore;

import control.PipeController;

public final class PipeHandle {
    public final Object lock = new Object();
    public final PipeOwner owner = new PipeOwner();
    public boolean closed;

    public PipeHandle(PipeController controller) {
        owner.controllerRef.set(controller);
    }
}
