/*
 * Adapts CameraCharacteristics to MetadataReader by passing each key lookup straight through; an
 * absent key gives null, as CameraCharacteristics.get does.
 */
package app.metadata;

import android.hardware.camera2.CameraCharacteristics;

import app.cameradata.MetadataReader;

public class MetadataSource implements MetadataReader {
    public final CameraCharacteristics characteristics;

    public MetadataSource(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    @Override
    public <T> T get(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
