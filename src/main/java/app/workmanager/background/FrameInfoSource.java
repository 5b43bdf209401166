/*
 * Read-only view of one frame's surface config, rotation, timestamp and lens facing.
 */
package app.workmanager.background;

import camera.SurfaceConfig;

public interface FrameInfoSource {
    SurfaceConfig getSurfaceConfig();

    int getRotation();

    long getTimestamp();

    int getLensFacing();
}
