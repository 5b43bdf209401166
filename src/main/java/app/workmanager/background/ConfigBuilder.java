/*
 * Supplies a MutableConfig to callers that build camera options.
 */
package app.workmanager.background;

import camera.MutableConfig;

public interface ConfigBuilder {
    MutableConfig getConfig();
}
