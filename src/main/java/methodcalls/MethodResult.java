/*
 * Callback for a method call's outcome: either one success value or an error code, message and
 * details.
 */
package methodcalls;

public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);
}
