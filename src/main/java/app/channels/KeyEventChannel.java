/*
 * Opens a message bridge over the given messenger on the flutter/keyevent channel name, encoding
 * messages with a MessageCodec.
 */
package app.channels;

import app.plugin.Messenger;
import app.workmanager.background.MessageBridge;

import messaging.MessageCodec;

public final class KeyEventChannel {
    public final MessageBridge bridge;

    public KeyEventChannel(Messenger messenger) {
        bridge = new MessageBridge(messenger, "flutter/keyevent", new MessageCodec());
    }
}
