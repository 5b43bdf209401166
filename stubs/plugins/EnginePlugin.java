// Stand-in for the Flutter engine's plugin interface (a marker here).
package plugins;

public interface EnginePlugin {
}
