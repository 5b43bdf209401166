/*
 * An event object with no fields, passed to FrameEventListener.onEvent.
 */
package app.workmanager.background;

public final class FrameEvent {
}
