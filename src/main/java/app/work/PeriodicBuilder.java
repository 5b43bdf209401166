/*
 * A builder whose build wraps its own spec in a PeriodicRequest, without copying it.
 */
package app.work;

public final class PeriodicBuilder extends RequestBuilder {
    public PeriodicBuilder(Class worker) {
        super(worker);
    }

    public WorkRequest build() {
        return new PeriodicRequest(spec);
    }
}
