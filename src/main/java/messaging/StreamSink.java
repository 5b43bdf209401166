/*
 * Sends stream events to the channel as success envelopes, but only while this sink is open and is
 * still the owner's current sink, so events from a replaced sink are dropped.
 */
package messaging;

import app.plugin.EventEmitter;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import tuples.ValueTriple;

// owner = (handler, AtomicReference of the current sink, (channel, name, codec)).
public final class StreamSink implements EventEmitter {
    public final ValueTriple owner;
    public final AtomicBoolean closed = new AtomicBoolean();

    public StreamSink(ValueTriple owner) {
        this.owner = owner;
    }

    @Override
    public void success(Object event) {
        // Both conditions are checked again on every event, so closing or replacing the sink stops
        // delivery from the next call onward.
        if (!closed.get() && ((AtomicReference) owner.second).get() == this) {
            ValueTriple channel = (ValueTriple) owner.third;
            ((MessageChannel) channel.first).send((String) channel.second, ((MessageCodec) channel.third).encodeSuccessEnvelope(event));
        }
    }
}
