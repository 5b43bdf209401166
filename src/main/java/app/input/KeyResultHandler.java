/*
 * Base class for receivers told whether a key event was handled; subclasses implement
 * onKeyHandled.
 */
package app.input;

public abstract class KeyResultHandler {
    public boolean active;
    public Object target;

    public abstract void onKeyHandled(boolean handled);
}
