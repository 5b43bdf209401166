/*
 * Receives a decoded method call and answers it through the supplied PluginResult.
 */
package app.plugin;

import app.channels.PluginResult;
import app.helpers.CallInfo;

public interface CallHandler {
    void onMethodCall(CallInfo call, PluginResult result);
}
