/*
 * Plain state holder: a lock, an observer list, an enabled flag readable across threads, a current
 * value and a version counter.
 */
package pipe;

import java.util.ArrayList;
import java.util.List;

public final class AvailabilityTracker {
    public final Object lock = new Object();
    public final List<Object> observers = new ArrayList<>();
    public volatile boolean enabled = true;
    public Object currentValue;
    public int version;
}
