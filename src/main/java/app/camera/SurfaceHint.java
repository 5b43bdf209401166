/*
 * Surface hint values; DEFAULT is the only one and is UseCaseOptions' fallback.
 */
package app.camera;

public enum SurfaceHint {
    DEFAULT
}
