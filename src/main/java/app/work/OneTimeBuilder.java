/*
 * A builder whose build wraps its own spec in a OneTimeRequest, without copying it.
 */
package app.work;

public final class OneTimeBuilder extends RequestBuilder {
    public OneTimeBuilder(Class worker) {
        super(worker);
    }

    public WorkRequest build() {
        return new OneTimeRequest(spec);
    }
}
