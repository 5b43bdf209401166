/*
 * Holds the pipe controller in an AtomicReference, so it can be swapped or cleared atomically.
 */
package pipecore;

import control.PipeController;

import java.util.concurrent.atomic.AtomicReference;

public final class PipeOwner {
    public final AtomicReference<PipeController> controllerRef = new AtomicReference<>();
}
