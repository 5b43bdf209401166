/*
 * Classifies one surface by image type, size class and hint, as an immutable camera SurfaceConfig.
 */
package app.camera;

import camera.SurfaceConfig;

public final class SurfaceSetting implements SurfaceConfig {

    public enum Type { PRIV, YUV, JPEG, JPEG_R, RAW }

    // Smallest first, as the size definition usually bounds them; a surface fits a slot whose class's bound holds it.
    public enum SizeClass { VGA, S720P, S1080P_4_3, PREVIEW, S1080P, S1440P, RECORD, UHD, MAXIMUM, NOT_SUPPORT }

    /**
     * All three fields are final and set once in the constructor, so a setting never changes after
     * it is built.
     */
    public final Type type;
    public final SizeClass sizeClass;
    public final SurfaceHint hint;

    public SurfaceSetting(Type type, SizeClass sizeClass, SurfaceHint hint) {
        this.type = type;
        this.sizeClass = sizeClass;
        this.hint = hint;
    }
}
