/*
 * A marker interface for surface configuration types.
 */
package camera;

public interface SurfaceConfig {
}
