/*
 * Holds a HashMap of combinations beside a separate lock object; the map itself does no locking.
 */
package app.pipe;

import java.util.HashMap;
import java.util.Map;

public final class CombinationRegistry {

    public final Object lock = new Object();

    // camera id -> SupportedCombination
    public final Map combinations = new HashMap();
}
