/*
 * Turns a list of use cases into ResolvedConfig pairs, one per use case, for lookup by use case.
 */
package app.streams;

import android.util.Range;

import app.camera.ConfigFactory;
import app.camera.OptionBundle;
import app.camera.StreamSpecification;
import app.camera.UseCaseOptions;
import app.pipe.CameraConfigProvider;
import app.workmanager.background.UseCaseBase;

import camera.MutableConfig;

import java.util.HashMap;
import java.util.List;

public final class StreamConfigs {

    // Each use case: the factory's default config for its capture type, and the provider's options
    // extended with the expected frame rate when one is given.
    public static HashMap resolveConfigs(List useCases, ConfigFactory factory, CameraConfigProvider provider, Range expectedFpsRange) {
        // Keyed by use case, so a use case listed twice is resolved twice and keeps one entry.
        HashMap resolved = new HashMap();
        for (Object item : useCases) {
            UseCaseBase useCase = (UseCaseBase) item;
            // A new MutableConfig per use case, so the frame-rate insert below never reaches
            // another use case's config; a null provider merges null.
            MutableConfig extended = OptionBundle.merge(provider == null ? null : provider.options);
            if (!StreamSpecification.FRAME_RATE_UNSPECIFIED.equals(expectedFpsRange)) {
                extended.insertOption(UseCaseOptions.TARGET_FRAME_RATE_OPTION, expectedFpsRange);
            }
            // The default comes from the factory by the capture type of the use case's current
            // config.
            resolved.put(useCase, new ResolvedConfig(new OptionBundle(extended), factory.defaultConfig(useCase.currentConfig.captureType())));
        }
        return resolved;
    }
}
