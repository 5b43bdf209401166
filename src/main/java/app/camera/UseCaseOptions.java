/*
 * Typed view over a use case's merged options: each accessor looks up one option key and falls
 * back to a fixed default when the option is absent. The keys are shared ConfigOption constants,
 * except in sizeOption, which builds a key for each size. inputFormat calls captureType, so its
 * default follows the target type in the same way as ConfigFactory.
 */
package app.camera;

import android.util.Size;

import app.stabilization.StabilizationMode;
import app.workmanager.background.DynamicRangeInfo;

import camera.ConfigOption;
import camera.OptionSource;
import camera.TargetConfig;
import camera.TargetType;

// Identity equality on purpose: configs are map keys.
public class UseCaseOptions extends OptionBundle {

    public static final ConfigOption INPUT_FORMAT_OPTION = new ConfigOption("camerax.core.imageInput.inputFormat");
    public static final ConfigOption SURFACE_HINT_OPTION = new ConfigOption("camerax.core.useCase.surfaceHint");
    public static final ConfigOption SESSION_TYPE_OPTION = new ConfigOption("camerax.core.useCase.sessionType");
    public static final ConfigOption TARGET_FRAME_RATE_OPTION = new ConfigOption("camerax.core.useCase.targetFrameRate");
    public static final ConfigOption STRICT_FRAME_RATE_OPTION = new ConfigOption("camerax.core.useCase.isStrictFrameRateRequired");
    public static final ConfigOption PRIORITY_OPTION = new ConfigOption("camerax.core.useCase.surfaceOccupancyPriority");
    public static final ConfigOption DYNAMIC_RANGE_OPTION = new ConfigOption("camerax.core.imageInput.dynamicRange");
    public static final ConfigOption STABILIZATION_OPTION = new ConfigOption("camerax.core.useCase.stabilizationMode");

    public UseCaseOptions(OptionSource source) {
        super(source);
    }

    public TargetType captureType() {
        // PREVIEW is the fallback when no target type was set.
        return (TargetType) retrieve(TargetConfig.OPTION_TARGET_TYPE, TargetType.PREVIEW);
    }

    public int inputFormat() {
        // For example, with no format stored and target IMAGE_CAPTURE, the fallback is formatFor's
        // 256. A stored value must be an Integer, or the cast throws.
        return (Integer) retrieve(INPUT_FORMAT_OPTION, ConfigFactory.formatFor(captureType()));
    }

    public SurfaceHint surfaceHint() {
        return (SurfaceHint) retrieve(SURFACE_HINT_OPTION, SurfaceHint.DEFAULT);
    }

    public DynamicRangeInfo dynamicRange() {
        // SDR is the fallback when the option is absent.
        return (DynamicRangeInfo) retrieve(DYNAMIC_RANGE_OPTION, DynamicRangeInfo.SDR);
    }

    public StabilizationMode stabilizationMode() {
        return (StabilizationMode) retrieve(STABILIZATION_OPTION, StabilizationMode.UNSPECIFIED);
    }

    // The output mode the use case asks for at this size (0 = default).
    public int sizeOption(Size size) {
        // A new key object is built on every call from Size.toString; for example, size 1920x1080
        // gives the id app.sizeOption.1920x1080.
        return (Integer) retrieve(new ConfigOption("app.sizeOption." + size), 0);
    }
}
