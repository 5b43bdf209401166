/*
 * Every session method here does nothing or returns a neutral value: there is no device and no
 * input surface, every capture call returns 0, and the session is not reprocessable. Passing one
 * satisfies a session parameter, but nothing sent through it reaches a camera.
 */
package app.camerapipe;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.Handler;
import android.view.Surface;

import java.util.List;

// The session handed to state callbacks; the capture calls are not used.
public class PipeCaptureSession extends CameraCaptureSession {
    /**
     * Returns null, so a callback that needs the device can't get it from this session.
     */
    @Override public CameraDevice getDevice() { return null; }
    @Override public void prepare(Surface s) {}
    @Override public void prepare(int max, Surface s) {}
    @Override public void tearDown(Surface s) {}
    @Override public void finalizeOutputConfigurations(List<OutputConfiguration> c) {}
    /**
     * The capture calls return 0 as the sequence id every time, so the ids can't tell requests
     * apart.
     */
    @Override public int capture(CaptureRequest r, CaptureCallback c, Handler h) { return 0; }
    @Override public int captureBurst(List<CaptureRequest> r, CaptureCallback c, Handler h) { return 0; }
    @Override public int setRepeatingRequest(CaptureRequest r, CaptureCallback c, Handler h) { return 0; }
    @Override public int setRepeatingBurst(List<CaptureRequest> r, CaptureCallback c, Handler h) { return 0; }
    @Override public void stopRepeating() {}
    @Override public void abortCaptures() {}
    @Override public boolean isReprocessable() { return false; }
    @Override public Surface getInputSurface() { return null; }
    /**
     * close does nothing, so closing the session more than once has no effect.
     */
    @Override public void close() {}
}
