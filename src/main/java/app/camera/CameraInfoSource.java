/*
 * Extends the camera library's info source with the camera id, the sensor rectangle and the output
 * sizes for each image format.
 */
package app.camera;

import android.graphics.Rect;
import android.util.Size;

import java.util.List;

public interface CameraInfoSource extends camera.CameraInfoSource {
    String cameraId();

    Rect sensorRect();

    List<Size> outputSizes(int format);
}
