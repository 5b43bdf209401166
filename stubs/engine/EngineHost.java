// Stand-in for the Flutter engine: a plugin registry holding the work plugin, and a Dart runner with an in-process messenger.
package engine;

import android.content.Context;

import dartexecution.DartRunner;

import io.flutter.plugin.platform.PlatformViewsController;

import java.util.HashMap;

import plugins.EnginePlugin;

import workplugin.WorkPluginBridge;

public final class EngineHost {
    public final Registry pluginRegistry = new Registry();
    public final DartRunner executor = new DartRunner(new LocalMessenger());

    public EngineHost(Context context, String[] args, PlatformViewsController platform, boolean registerPlugins, boolean waitForRestoration) {
        // Only the work plugin is registered here, while FlutterEngine registers every plugin in
        // the app's generated registrant.
        if (registerPlugins) {
            pluginRegistry.plugins.put(WorkPluginBridge.class, new WorkPluginBridge());
        }
    }

    public static final class Registry {
        public final HashMap<Class, EnginePlugin> plugins = new HashMap<>();
    }
}
