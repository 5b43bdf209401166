// Stand-in for the Flutter engine's binary messenger: both sides live in this process and every send crosses synchronously.
package engine;

import dart.MessengerHandle;

import java.nio.ByteBuffer;
import java.util.HashMap;

public final class LocalMessenger implements MessengerHandle {
    // Java-side handlers (setMessageHandler) and Dart-side handlers (registered by a test or the host).
    public final HashMap<String, Handler> handlers = new HashMap<>(), engineHandlers = new HashMap<>();

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, Reply reply) {
        deliver(engineHandlers.get(channel), message, reply);
    }

    @Override
    public void setMessageHandler(String channel, Handler handler) {
        handlers.put(channel, handler);
    }

    public void setEngineHandler(String channel, Handler handler) {
        engineHandlers.put(channel, handler);
    }

    // A send from the Dart side to the Java handler of the channel.
    public void sendFromEngine(String channel, ByteBuffer message, Reply reply) {
        deliver(handlers.get(channel), message, reply);
    }

    private static void deliver(Handler handler, ByteBuffer message, Reply reply) {
        // Replies are not guarded here, unlike Flutter's messenger, which throws when a reply is
        // submitted twice.
        Reply answer = reply != null ? reply : r -> { };
        if (handler == null) {
            answer.reply(null);
        } else {
            handler.onMessage(message, answer);
        }
    }
}
