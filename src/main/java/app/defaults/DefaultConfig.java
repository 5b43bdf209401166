/*
 * Stateless class whose single shared DEFAULT instance holds no fields.
 */
package app.defaults;

public final class DefaultConfig {
    public static final DefaultConfig DEFAULT = new DefaultConfig();
}
