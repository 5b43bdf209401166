/*
 * The base for a camera use case: its current options, the stream specification it is attached
 * with, and a merge that builds new options without changing currentConfig.
 */
package app.workmanager.background;

import android.util.Size;

import app.camera.CameraInfoSource;
import app.camera.OptionBundle;
import app.camera.StreamSpecification;
import app.camera.UseCaseOptions;

public class UseCaseBase {

    public UseCaseOptions currentConfig;

    public StreamSpecification attachedSpec;

    public UseCaseBase(UseCaseOptions currentConfig) {
        this.currentConfig = currentConfig;
    }

    public Size attachedResolution() {
        // Returns null until a stream specification is attached.
        return attachedSpec == null ? null : attachedSpec.resolution;
    }

    // The defaults, then the camera's extended options, then the use case's own options.
    public UseCaseOptions mergeConfigs(CameraInfoSource cameraInfo, OptionBundle extendedConfig, OptionBundle defaultConfig) {
        return new UseCaseOptions(OptionBundle.merge(defaultConfig, extendedConfig, currentConfig));
    }
}
