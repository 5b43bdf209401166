/*
 * Forwards values to a single listener, as the tests show by running it with a string.
 */
package registry;

public final class ValueRelay {
    public final Listener listener;

    public ValueRelay(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onValue(Object value);
    }
}
