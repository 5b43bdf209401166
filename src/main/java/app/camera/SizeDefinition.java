/*
 * Immutable set of reference sizes, each kept either as one Size for every format or as a
 * LinkedHashMap from image format code to Size. Fields are set only in the constructor, and the
 * maps are kept by reference, so later changes to them show through.
 */
package app.camera;

import android.util.Size;

import java.util.LinkedHashMap;

// VGA, 720p per format, preview, 1440p per format, record, maximum / 1080p / UHD / 1080p 4:3 per format.
public final class SizeDefinition {

    public final Size firstSize;
    public final LinkedHashMap<Integer, Size> firstSizeMap;
    public final Size previewSize;
    public final LinkedHashMap<Integer, Size> secondSizeMap;
    public final Size secondSize;
    public final LinkedHashMap<Integer, Size> thirdSizeMap;
    public final LinkedHashMap<Integer, Size> fourthSizeMap;
    public final LinkedHashMap<Integer, Size> fifthSizeMap;
    public final LinkedHashMap<Integer, Size> sixthSizeMap;

    /**
     * Arguments follow the field order above, where single sizes and per-format maps alternate. A
     * Size swapped with a map won't compile, but a swap among the four trailing maps will.
     */
    public SizeDefinition(Size firstSize, LinkedHashMap<Integer, Size> firstSizeMap, Size previewSize,
            LinkedHashMap<Integer, Size> secondSizeMap, Size secondSize, LinkedHashMap<Integer, Size> thirdSizeMap,
            LinkedHashMap<Integer, Size> fourthSizeMap, LinkedHashMap<Integer, Size> fifthSizeMap,
            LinkedHashMap<Integer, Size> sixthSizeMap) {
        this.firstSize = firstSize;
        this.firstSizeMap = firstSizeMap;
        this.previewSize = previewSize;
        this.secondSizeMap = secondSizeMap;
        this.secondSize = secondSize;
        this.thirdSizeMap = thirdSizeMap;
        this.fourthSizeMap = fourthSizeMap;
        this.fifthSizeMap = fifthSizeMap;
        this.sixthSizeMap = sixthSizeMap;
    }
}
