/*
 * Method call result that can also report that the method is not implemented.
 */
package app.channels;

import methodcalls.MethodResult;

public interface PluginResult extends MethodResult {
    void notImplemented();
}
