/*
 * Holds a specs map with its frame-drop factor, both fixed at construction.
 */
package app.streams;

import java.util.Map;

public final class StreamSpecResult {

    public final Map specs;
    public final int frameDropFactor;

    public StreamSpecResult(Map specs, int frameDropFactor) {
        this.specs = specs;
        this.frameDropFactor = frameDropFactor;
    }
}
