/*
 * Immutable pair; arguments is untyped and may hold any value, including null.
 */
package app.helpers;

// A method call handed to a handler: its name and arguments.
public class CallInfo {

    public final String method;
    public final Object arguments;

    public CallInfo(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
