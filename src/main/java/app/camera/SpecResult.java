/*
 * Bundles the stream specs for new surfaces and for already attached ones, both in insertion
 * order, with an integer frame drop factor.
 */
package app.camera;

import java.util.LinkedHashMap;

public final class SpecResult {

    public final LinkedHashMap newSpecs;
    public final LinkedHashMap attachedSpecs;
    public final int frameDropFactor;

    public SpecResult(LinkedHashMap newSpecs, LinkedHashMap attachedSpecs, int frameDropFactor) {
        this.newSpecs = newSpecs;
        this.attachedSpecs = attachedSpecs;
        this.frameDropFactor = frameDropFactor;
    }
}
