/*
 * Copies the stored dispatcher handle into the coordinator's state whenever that preference key
 * changes.
 */
package app.prefs;

import android.content.SharedPreferences;
import app.multi.MultiHandler;
import app.multi.PluginCoordinator;
import app.workconvert.DispatcherState;

/** Kind 1: the coordinator's dispatcher handle follows the stored one (a stored -1 is ignored). */
public final class PreferenceRelay implements SharedPreferences.OnSharedPreferenceChangeListener {
    static final String KEY = "dev.fluttercommunity.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY";
    final Object target;

    public PreferenceRelay(int kind, Object target) {
        this.target = target;
    }

    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        long handle;
        // getLong's -1 default makes a missing key and a stored -1 look the same, so both leave
        // the state unchanged; other keys are never read.
        if (KEY.equals(key) && (handle = prefs.getLong(KEY, -1L)) != -1L) {
            ((DispatcherState) ((PluginCoordinator) ((MultiHandler) target).secondary).state).callbackHandle = handle;
        }
    }
}
