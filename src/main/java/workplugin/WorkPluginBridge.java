/*
 * Engine plugin that holds a reference to the background worker it serves.
 */
package workplugin;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import plugins.EnginePlugin;

public final class WorkPluginBridge implements EnginePlugin {
    public BackgroundWorker worker;
}
