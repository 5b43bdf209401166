/*
 * Builds a display label by putting Camera- before the id, so 0 gives Camera-0.
 */
package app.metadata;

public final class CameraIds {
    public static String describe(String id) {
        return "Camera-" + id;
    }
}
