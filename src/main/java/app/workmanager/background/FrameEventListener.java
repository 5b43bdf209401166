/*
 * A callback that receives each FrameEvent through onEvent.
 */
package app.workmanager.background;

public interface FrameEventListener {
    void onEvent(FrameEvent event);
}
