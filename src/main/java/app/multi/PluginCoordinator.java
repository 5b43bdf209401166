/*
 * Creates the plugin handlers once and keeps them in a map by id: work, permissions, scanner and
 * keys, each a MultiHandler built with a different constructor. The permissions handler is given
 * the coordinator's own PermissionRequester, so its request state can be read through requester.
 * handleReset drops a handler by id, and for scanner it also clears the handler set on its shared
 * tool.
 */
package app.multi;

import android.content.Context;

import app.channels.KeyEventChannel;
import app.listeners.ListenerRegistry;
import app.permissions.PermissionRequester;
import app.plugin.Messenger;
import app.shared.SharedTool;
import app.workconvert.DispatcherState;

import java.util.HashMap;
import java.util.Map;

// The start: creates the plugin handlers and keeps them by id.
public class PluginCoordinator {

    /**
     * Starts as a DispatcherState; typed Object, so it can be replaced with any value.
     */
    public Object state = new DispatcherState();
    public final Map handlers = new HashMap();
    public final PermissionRequester requester;
    // Follows the work manager's preferences (kind 1).
    public final MultiHandler follower;

    public PluginCoordinator(Context context, Messenger messenger) {
        requester = new PermissionRequester(context);
        handlers.put("work", new MultiHandler(context));
        handlers.put("permissions", new MultiHandler(context, new ListenerRegistry(), requester, new ListenerRegistry()));
        handlers.put("scanner", new MultiHandler(messenger));
        handlers.put("keys", new MultiHandler(new KeyEventChannel(messenger)));
        // Built last and given this, after the map and requester have been filled in.
        follower = new MultiHandler(context, this);
    }

    public void handleReset(String id) {
        MultiHandler handler = (MultiHandler) handlers.remove(id);
        // An unknown or already removed id leaves everything unchanged.
        if ("scanner".equals(id) && handler != null) {
            ((SharedTool) handler.secondary).setHandler(null);
        }
    }
}
