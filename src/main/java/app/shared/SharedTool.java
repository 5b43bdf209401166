/*
 * setHandler runs a listen and cancel protocol over the messenger channel, keeping at most one
 * active StreamSink in an AtomicReference and telling the handler when streams start and end.
 * supportedSizes orders a config's output sizes by the sensor's aspect ratio and then by area.
 * Each method needs the fields its own constructor sets.
 */
package app.shared;

import android.util.Size;

import app.camera.CameraInfoSource;
import app.camera.UseCaseOptions;
import app.plugin.EventStreamHandler;
import app.plugin.Messenger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import messaging.MessageCodec;
import messaging.StreamSink;

import org.json.JSONObject;

import tuples.ValueTriple;

// Two roles: an event channel (messenger, name) or a size resolver (info, sensorSize).
public final class SharedTool {
    private Messenger messenger;
    private String name;
    private CameraInfoSource info;
    private Size sensorSize;

    public SharedTool(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public SharedTool(CameraInfoSource info, Size sensorSize) {
        this.info = info;
        this.sensorSize = sensorSize;
    }

    public void setHandler(EventStreamHandler handler) {
        MessageCodec codec = new MessageCodec();
        AtomicReference<StreamSink> current = new AtomicReference<>();
        // Bundle handed to every new StreamSink: the handler, the shared current reference, and a
        // triple of messenger, name and codec.
        ValueTriple owner = new ValueTriple(handler, current, new ValueTriple(messenger, name, codec));
        // A null handler clears the channel's handler instead of installing this lambda.
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            Object call = codec.decodeMessage(message);
            // A decoded value that is not a JSONObject, or has no method, gives an empty name and
            // so a null reply.
            String method = call instanceof JSONObject ? ((JSONObject) call).optString("method") : "";
            if (!method.equals("listen") && !method.equals("cancel")) {
                reply.reply(null);
                return;
            }
            // Both listen and cancel first close and drop any active sink and call onCancel, so a
            // second listen restarts the stream with a new sink rather than keeping two.
            StreamSink old = current.getAndSet(null);
            if (old != null) {
                old.closed.set(true);
                handler.onCancel();
            }
            if (method.equals("listen")) {
                StreamSink sink = new StreamSink(owner);
                current.set(sink);
                handler.setEventSink(sink);
            } else if (old == null) {
                reply.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null));
                return;
            }
            reply.reply(codec.encodeSuccessEnvelope(null));
        });
    }

    // The camera's sizes for the config's format: the sensor's aspect ratio first, then larger area first.
    public List<Size> supportedSizes(UseCaseOptions config) {
        // Copied into a new list so the sort never reorders the camera's own list.
        List<Size> sizes = new ArrayList<>(info.outputSizes(config.inputFormat()));
        // Booleans sort false first, so sizes matching the sensor's aspect lead; the ratio is
        // compared by long cross-multiplication, with no float rounding or int overflow. Example
        // with a 4000x3000 sensor: 4000x3000, 1920x1440, 640x480, then 3840x2160, 1920x1080. A
        // null sensorSize sorts by area alone.
        sizes.sort(Comparator.comparing((Size s) -> sensorSize == null
                || (long) s.getWidth() * sensorSize.getHeight() != (long) sensorSize.getWidth() * s.getHeight())
                .thenComparing(s -> -(long) s.getWidth() * s.getHeight()));
        return sizes;
    }
}
