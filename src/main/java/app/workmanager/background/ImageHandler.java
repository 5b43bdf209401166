/*
 * Handles one ImageFrame and may throw any checked Exception to its caller.
 */
package app.workmanager.background;

public interface ImageHandler {
    void handle(ImageFrame frame) throws Exception;
}
