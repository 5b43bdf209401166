/*
 * Shared immutable empty collection, backed by the JDK's empty list.
 */
package app.collections;

import java.util.Collection;
import java.util.Collections;

public final class EmptyValues {
    public static final Collection INSTANCE = Collections.emptyList();
}
