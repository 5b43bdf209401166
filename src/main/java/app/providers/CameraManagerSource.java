/*
 * Looks up the CameraManager system service from the stored context on every get call, caching
 * nothing.
 */
package app.providers;

import android.content.Context;
import android.hardware.camera2.CameraManager;

public class CameraManagerSource {
    private final Context context;

    public CameraManagerSource(Context context) {
        this.context = context;
    }

    public CameraManager get() {
        return context.getSystemService(CameraManager.class);
    }
}
