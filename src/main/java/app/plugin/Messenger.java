/*
 * A MessageChannel that adds nothing; SharedTool registers its stream handler on one.
 */
package app.plugin;

import messaging.MessageChannel;

public interface Messenger extends MessageChannel {
}
