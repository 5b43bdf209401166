/*
 * A marker type for image frames; CapturedImage and ForwardedImage implement it.
 */
package app.workmanager.background;

public interface ImageFrame {
}
