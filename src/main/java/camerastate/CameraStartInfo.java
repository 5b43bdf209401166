/*
 * Values reported when a camera starts; every field is boxed, so any of them may be null.
 */
package camerastate;

public final class CameraStartInfo {
    public Long textureId;
    public Double width, height;
    public String naturalDeviceOrientation;
    public Boolean handlesCropAndRotation;
    public Integer sensorOrientation, currentTorchState, numberOfCameras, cameraDirection;
}
