/*
 * A camera that exposes its CameraInfoSource.
 */
package camera;

public interface ManagedCamera {
    CameraInfoSource getCameraInfo();
}
