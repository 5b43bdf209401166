/*
 * Stateless class exposing one shared INSTANCE; it carries no data or behavior.
 */
package app.scopes;

public final class ScopeToken {
    public static final ScopeToken INSTANCE = new ScopeToken();
}
