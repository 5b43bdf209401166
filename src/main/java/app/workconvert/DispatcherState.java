/*
 * Holds one mutable callback handle, which starts at -1.
 */
package app.workconvert;

public final class DispatcherState {
    public long callbackHandle = -1L;
}
