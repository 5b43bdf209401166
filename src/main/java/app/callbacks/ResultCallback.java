/*
 * Callback contract with one method for a result and another for a failure.
 */
package app.callbacks;

public interface ResultCallback {
    void handleResult(Object result);

    void onFailure(Throwable failure);
}
