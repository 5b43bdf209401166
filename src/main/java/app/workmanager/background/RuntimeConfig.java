/*
 * Holds one ImmutableConfig reference that cannot be replaced after construction.
 */
package app.workmanager.background;

import camera.ImmutableConfig;

public final class RuntimeConfig {
    public final ImmutableConfig config;

    public RuntimeConfig(ImmutableConfig config) {
        this.config = config;
    }
}
