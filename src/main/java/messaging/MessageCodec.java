/*
 * Converts between org.json values and UTF-8 byte buffers, and builds one-element success
 * envelopes and three-element error envelopes on top of encodeMessage.
 */
package messaging;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

// JSON over org.json: maps and lists become JSONObject / JSONArray both ways; envelopes are [result] or [code, message, details].
public final class MessageCodec {
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        // The value goes into a one-element array so that bare strings and numbers serialize too;
        // stripping the outer brackets leaves only the value's own JSON.
        String json = new JSONArray().put(JSONObject.wrap(message)).toString();
        return ByteBuffer.wrap(json.substring(1, json.length() - 1).getBytes(StandardCharsets.UTF_8));
    }

    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        try {
            // Decoding a duplicate leaves the caller's buffer position untouched; the result may
            // be a JSONObject, a JSONArray, a string, a number, a boolean or JSONObject.NULL.
            return new JSONTokener(StandardCharsets.UTF_8.decode(message.duplicate()).toString()).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        // A null result becomes JSON null, so the bytes are [null].
        return encodeMessage(new JSONArray().put(JSONObject.wrap(result)));
    }

    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return encodeMessage(new JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details)));
    }
}
