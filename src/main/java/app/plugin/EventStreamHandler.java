/*
 * SharedTool calls setEventSink on listen and onCancel when an active stream ends or is replaced.
 */
package app.plugin;

public interface EventStreamHandler {
    void setEventSink(EventEmitter sink);

    void onCancel();
}
