/*
 * Holds three references fixed at construction: a CameraPipeFactory, an Executor, and a
 * HandlerThread kept as schedulerThread.
 */
package app.workmanager.background;

import android.os.HandlerThread;

import pipe.CameraPipeFactory;

import java.util.concurrent.Executor;

public final class CameraRuntime {
    public final CameraPipeFactory cameraFactory;
    public final Executor executor;
    public final HandlerThread schedulerThread;

    public CameraRuntime(CameraPipeFactory cameraFactory, Executor executor, HandlerThread schedulerThread) {
        this.cameraFactory = cameraFactory;
        this.executor = executor;
        this.schedulerThread = schedulerThread;
    }
}
