/*
 * Builds a use case's default option bundle: a fresh mutable config gets the target type and the
 * input format that formatFor picks for it, and is then wrapped as an OptionBundle.
 */
package app.camera;

import camera.MutableConfig;
import camera.TargetConfig;
import camera.TargetType;

public class ConfigFactory {

    /**
     * A shared instance is enough because defaultConfig keeps no state between calls.
     */
    public static final ConfigFactory DEFAULT = new ConfigFactory();

    // JPEG for image capture, YUV_420_888 for analysis, PRIVATE otherwise.
    public static int formatFor(TargetType type) {
        return type == TargetType.IMAGE_CAPTURE ? 256 : type == TargetType.IMAGE_ANALYSIS ? 35 : 34;
    }

    public OptionBundle defaultConfig(TargetType type) {
        MutableConfig config = MutableConfig.create();
        config.insertOption(TargetConfig.OPTION_TARGET_TYPE, type);
        config.insertOption(UseCaseOptions.INPUT_FORMAT_OPTION, formatFor(type));
        return new OptionBundle(config);
    }
}
