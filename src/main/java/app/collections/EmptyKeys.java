/*
 * Shared immutable empty set; any attempt to modify it throws.
 */
package app.collections;

import java.util.Collections;
import java.util.Set;

public final class EmptyKeys {
    public static final Set INSTANCE = Collections.emptySet();
}
