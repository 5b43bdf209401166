/*
 * Immutable stream spec: the chosen resolution, dynamic range, expected frame-rate range and extra
 * options for one stream.
 */
package app.camera;

import android.util.Range;
import android.util.Size;

import app.workmanager.background.DynamicRangeInfo;

public final class StreamSpecification {

    /**
     * A shared (0, 0) range marks that no frame rate is expected. Compare with equals, because
     * Range equality is by value and other (0, 0) ranges may be separate objects.
     */
    public static final Range<Integer> FRAME_RATE_UNSPECIFIED = new Range<>(0, 0);

    public final Size resolution;
    public final DynamicRangeInfo dynamicRange;
    public final Range<Integer> expectedFrameRate;
    public final OptionBundle options;

    public StreamSpecification(Size resolution, DynamicRangeInfo dynamicRange, Range<Integer> expectedFrameRate, OptionBundle options) {
        this.resolution = resolution;
        this.dynamicRange = dynamicRange;
        this.expectedFrameRate = expectedFrameRate;
        this.options = options;
    }
}
