/*
 * A dynamic range described only by its bit depth, with shared constants for SDR (8-bit) and HDR
 * (10-bit).
 */
package app.workmanager.background;

public final class DynamicRangeInfo {

    public static final DynamicRangeInfo SDR = new DynamicRangeInfo(8);
    public static final DynamicRangeInfo HDR = new DynamicRangeInfo(10);

    public final int bitDepth;

    public DynamicRangeInfo(int bitDepth) {
        this.bitDepth = bitDepth;
    }
}
