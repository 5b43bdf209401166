/*
 * Typed lookup of camera characteristics by key.
 */
package app.cameradata;

import android.hardware.camera2.CameraCharacteristics;

public interface MetadataReader {
    <T> T get(CameraCharacteristics.Key<T> key);
}
