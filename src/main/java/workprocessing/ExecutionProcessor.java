/*
 * A raw listener list paired with a lock object.
 */
package workprocessing;

import java.util.ArrayList;

public final class ExecutionProcessor {
    public final Object lock = new Object();
    public final ArrayList executionListeners = new ArrayList();
}
