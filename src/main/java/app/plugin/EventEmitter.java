/*
 * Receives stream events; SharedTool hands its StreamSink to handlers as one.
 */
package app.plugin;

public interface EventEmitter {
    void success(Object event);
}
