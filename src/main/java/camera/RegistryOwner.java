/*
 * Owns one KeyedRegistry, created with the instance and never replaced.
 */
package camera;

import registry.KeyedRegistry;

public final class RegistryOwner {
    public final KeyedRegistry registry = new KeyedRegistry();
}
