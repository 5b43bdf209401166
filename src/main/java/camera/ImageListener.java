/*
 * Receives each ImageFrame through onImage.
 */
package camera;

import app.workmanager.background.ImageFrame;

public interface ImageListener {
    void onImage(ImageFrame image);
}
