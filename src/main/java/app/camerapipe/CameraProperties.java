/*
 * Holds the metadata source for the characteristics of one camera.
 */
package app.camerapipe;

import app.metadata.MetadataSource;

public class CameraProperties {
    public final MetadataSource metadata;

    public CameraProperties(MetadataSource metadata) {
        this.metadata = metadata;
    }
}
