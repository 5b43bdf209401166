/*
 * The kinds of camera target a use case can be.
 */
package camera;

public enum TargetType {
    PREVIEW, IMAGE_CAPTURE, IMAGE_ANALYSIS, VIDEO_CAPTURE, STREAM_SHARING
}
