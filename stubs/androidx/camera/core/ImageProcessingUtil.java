// Stand-in for CameraX's ImageProcessingUtil: only its static state field, no native library.
package androidx.camera.core;

public final class ImageProcessingUtil {
    public static int a;
}
