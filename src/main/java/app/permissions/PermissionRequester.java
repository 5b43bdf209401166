/*
 * Tracks one permission request at a time and answers it through a stored callback. checkStatus
 * gives each id a 0/1 status, using its manifest group, special system checks for settings-style
 * ids, and otherwise checkSelfPermission. Runtime answers arrive in onRequestPermissionsResult,
 * which fills requestResults and replies once pendingRequestCount falls to zero. Settings screens
 * opened by launchSettingsRequest report back through onActivityResult, which only refreshes the
 * map. activity, callback, requestResults and pendingRequestCount must be set before a request
 * starts.
 */
package app.permissions;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;

import app.channels.PluginResult;
import app.pipe.CallbackRelay;
import app.support.ManifestPermissions;

import java.util.ArrayList;
import java.util.HashMap;

// The state of the "permissions" handler (MultiHandler kind 15) and the system's answers to its requests.
public class PermissionRequester {

    // Settings-screen ids by request code 209..214.
    private static final int[] SETTINGS_IDS = {16, 22, 23, 24, 27, 34};

    public final Context context;
    public Activity activity;
    public CallbackRelay callback;
    /**
     * Maps each id to its 0/1 status and is filled by both result callbacks; once a 0 is stored, a
     * later grant doesn't replace it.
     */
    public HashMap requestResults;
    /**
     * Number of permission answers still expected; each answer subtracts the number of permissions
     * it names.
     */
    public int pendingRequestCount;

    public PermissionRequester(Context context) {
        this.context = context;
    }

    // 1 granted, 0 denied or undeclared; an id that needs no permission counts as granted.
    public int checkStatus(int id) {
        Context c = context;
        ArrayList<String> group = ManifestPermissions.forGroup(c, id);
        if (group == null) {
            return 1;
        }
        if (group.isEmpty()) {
            return 0;
        }
        int sdk = Build.VERSION.SDK_INT;
        // Settings-style ids ask a system service instead of checkSelfPermission; below the SDK
        // level tested here, such an id falls through to the per-permission loop.
        if (id == 16) {
            return bit(c.getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(c.getPackageName()));
        } else if (id == 22 && sdk >= 30) {
            return bit(Environment.isExternalStorageManager());
        } else if (id == 23) {
            return bit(Settings.canDrawOverlays(c));
        } else if (id == 24 && sdk >= 26) {
            return bit(c.getPackageManager().canRequestPackageInstalls());
        } else if (id == 27) {
            return bit(c.getSystemService(NotificationManager.class).isNotificationPolicyAccessGranted());
        } else if (id == 34 && sdk >= 31) {
            return bit(c.getSystemService(AlarmManager.class).canScheduleExactAlarms());
        }
        for (String p : group) {
            // A single permission that isn't granted makes the whole group 0; 0 here is
            // PackageManager.PERMISSION_GRANTED.
            if (c.checkSelfPermission(p) != 0) {
                return 0;
            }
        }
        return 1;
    }

    private static int bit(boolean b) {
        return b ? 1 : 0;
    }

    public boolean calendarPermissionsDeclared() {
        // True only when group 37 holds exactly two declared permissions.
        return ManifestPermissions.forGroup(context, 37).size() == 2;
    }

    public void launchSettingsRequest(int requestCode, String action) {
        Intent intent = new Intent(action);
        // The notification policy screen takes no package.
        if (requestCode != 213) {
            // Other request codes open the screen for this app's own package, which needs activity
            // to be set.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    // The answer names permissions, not ids, so every id whose group holds one is recorded (0 and 37, 3-5 share);
    // any denied permission of a group makes it 0.
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 24 with a pending callback is handled; other codes, and answers that
        // arrive after the reply, are dropped.
        if (requestCode != 24 || callback == null) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            for (int id = 0; id < 40; id++) {
                ArrayList group = ManifestPermissions.forGroup(context, id);
                // The 0 check keeps a denial: a group first answered denied and then granted stays
                // 0, while one granted and then denied becomes 0.
                if (group != null && group.contains(permissions[i]) && !Integer.valueOf(0).equals(requestResults.get(id))) {
                    requestResults.put(id, bit(grantResults[i] == 0));
                }
            }
        }
        // An interrupted request answers with empty arrays: treat it as the end of the request.
        pendingRequestCount = permissions.length == 0 ? 0 : pendingRequestCount - permissions.length;
        // For example, with 3 pending, an answer naming 2 leaves 1 and sends no reply; a following
        // answer naming 1 reaches 0 and replies.
        if (pendingRequestCount <= 0) {
            pendingRequestCount = 0;
            PluginResult result = (PluginResult) callback.callback;
            // Cleared before replying, so a later answer finds no callback and cannot reply a
            // second time.
            callback = null;
            result.success(requestResults);
        }
    }

    // Records the fresh status of the settings id; the map may have been answered already, so it never answers.
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback != null && requestCode >= 209 && requestCode <= 214) {
            // Request codes 209 to 214 index SETTINGS_IDS 0 to 5, so 211 maps to id 23.
            int id = SETTINGS_IDS[requestCode - 209];
            requestResults.put(id, checkStatus(id));
        }
    }
}
