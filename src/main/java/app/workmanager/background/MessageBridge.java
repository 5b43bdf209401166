/*
 * Sends work either to an executor or to a named message channel. In the channel role, one codec
 * encodes outgoing messages and decodes the replies.
 */
package app.workmanager.background;

import app.pipe.CallbackRelay;

import java.util.concurrent.Executor;

import messaging.MessageChannel;
import messaging.MessageCodec;

// Two roles: a task executor (executor set) or a message channel (channel, name and codec set).
public final class MessageBridge {
    public final Executor executor;
    public final MessageChannel channel;
    public final String name;
    public final MessageCodec codec;

    public MessageBridge(Executor executor) {
        this.executor = executor;
        channel = null;
        name = null;
        codec = null;
    }

    public MessageBridge(MessageChannel channel, String name, MessageCodec codec) {
        executor = null;
        this.channel = channel;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, CallbackRelay reply) {
        // Works only in the channel role: after the executor constructor, channel and codec are
        // null and this throws NullPointerException. A null reply means no reply callback is
        // passed to the channel.
        channel.send(name, codec.encodeMessage(message), reply == null ? null : r -> reply.reply(codec.decodeMessage(r)));
    }
}
