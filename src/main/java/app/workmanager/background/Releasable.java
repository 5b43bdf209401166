/*
 * A single release method; PendingRequest implements it by completing its future.
 */
package app.workmanager.background;

public interface Releasable {
    void release();
}
