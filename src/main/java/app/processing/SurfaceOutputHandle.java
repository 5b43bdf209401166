/*
 * A closable output, as kept in SurfaceNodeState's outputs list.
 */
package app.processing;

public interface SurfaceOutputHandle {
    void close();
}
