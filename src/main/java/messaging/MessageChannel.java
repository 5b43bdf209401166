/*
 * Named binary channel that sends buffers one-way or with a reply callback, and registers
 * per-channel handlers that receive each message together with a Reply.
 */
package messaging;

import java.nio.ByteBuffer;

public interface MessageChannel {
    void send(String channel, ByteBuffer message);

    void send(String channel, ByteBuffer message, Reply reply);

    void setMessageHandler(String channel, Handler handler);

    interface Reply {
        void reply(ByteBuffer reply);
    }

    interface Handler {
        void onMessage(ByteBuffer message, Reply reply);
    }
}
