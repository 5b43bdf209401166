/*
 * Holds an immutable camera config for interop options and adds no behaviour.
 */
package interop;

import camera.ImmutableConfig;

public final class InteropOptions {
    public final ImmutableConfig config;

    public InteropOptions(ImmutableConfig config) {
        this.config = config;
    }
}
