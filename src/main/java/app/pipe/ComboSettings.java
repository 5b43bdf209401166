/*
 * Immutable inputs to one SupportedCombination search; every field is final and set once by the
 * constructor.
 */
package app.pipe;

import android.util.Range;

import app.stabilization.StabilizationMode;

public final class ComboSettings {

    /**
     * Key into SupportedCombination's per-mode lists; a mode with no entry gets an empty list, so
     * no regular search fits.
     */
    public final int cameraMode;
    public final int bitDepth;
    public final boolean hasVideo;
    public final StabilizationMode stabilization;
    public final boolean hasJpegR;
    /**
     * When true, fits skips the combination lists and allows at most two streams of one size, and
     * resolveSpecs derives a frame-drop factor.
     */
    public final boolean highSpeed;
    public final boolean featureComboInvocation;
    /**
     * When true, fits searches the feature-combination list instead of the camera mode's list.
     */
    public final boolean featureComboQuery;
    /**
     * FRAME_RATE_UNSPECIFIED lets resolveSpecs pick a high-speed default and leaves attached specs
     * unchanged.
     */
    public final Range targetFps;
    public final boolean strictFps;

    public ComboSettings(int cameraMode, int bitDepth, boolean hasVideo, StabilizationMode stabilization, boolean hasJpegR,
            boolean highSpeed, boolean featureComboInvocation, boolean featureComboQuery, Range targetFps, boolean strictFps) {
        this.cameraMode = cameraMode;
        this.bitDepth = bitDepth;
        this.hasVideo = hasVideo;
        this.stabilization = stabilization;
        this.hasJpegR = hasJpegR;
        this.highSpeed = highSpeed;
        this.featureComboInvocation = featureComboInvocation;
        this.featureComboQuery = featureComboQuery;
        this.targetFps = targetFps;
        this.strictFps = strictFps;
    }

    // Only featureComboQuery takes a new value.
    public static ComboSettings copy(ComboSettings s, boolean featureComboQuery) {
        return new ComboSettings(s.cameraMode, s.bitDepth, s.hasVideo, s.stabilization, s.hasJpegR, s.highSpeed,
                s.featureComboInvocation, featureComboQuery, s.targetFps, s.strictFps);
    }
}
