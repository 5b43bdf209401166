/*
 * Wraps the given option source in an OptionBundle once, at construction; StreamConfigs merges it
 * into each use case's extended config.
 */
package app.pipe;

import app.camera.OptionBundle;

import camera.OptionSource;

// The camera's own options, extending every use case's config.
public final class CameraConfigProvider {

    public final OptionBundle options;

    public CameraConfigProvider(OptionSource options) {
        this.options = new OptionBundle(options);
    }
}
