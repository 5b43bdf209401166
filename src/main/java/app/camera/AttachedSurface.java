/*
 * Immutable record of a surface already in use: how it was classified, its image format and
 * resolution, dynamic range, the capture types it serves, its implementation options, session type
 * and frame-rate request. Every field is public and final and is set only in the constructor. The
 * list, options and range objects are stored by reference, so later changes to them made elsewhere
 * show through.
 */
package app.camera;

import android.util.Range;
import android.util.Size;

import app.workmanager.background.DynamicRangeInfo;

import java.util.List;

public final class AttachedSurface {

    public final SurfaceSetting surfaceSetting;
    public final int imageFormat;
    public final Size size;
    public final DynamicRangeInfo dynamicRange;
    /**
     * Raw-typed list, so the compiler doesn't check the element type.
     */
    public final List captureTypes;
    public final OptionBundle implementationOptions;
    public final int sessionType;
    public final Range<Integer> targetFrameRate;
    public final boolean strictFrameRate;
    public final int sizeOption;

    public AttachedSurface(SurfaceSetting surfaceSetting, int imageFormat, Size size, DynamicRangeInfo dynamicRange,
            List captureTypes, OptionBundle implementationOptions, int sessionType, Range<Integer> targetFrameRate,
            boolean strictFrameRate, int sizeOption) {
        this.surfaceSetting = surfaceSetting;
        this.imageFormat = imageFormat;
        this.size = size;
        this.dynamicRange = dynamicRange;
        this.captureTypes = captureTypes;
        this.implementationOptions = implementationOptions;
        this.sessionType = sessionType;
        this.targetFrameRate = targetFrameRate;
        this.strictFrameRate = strictFrameRate;
        this.sizeOption = sizeOption;
    }
}
