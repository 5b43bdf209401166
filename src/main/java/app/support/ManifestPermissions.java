/*
 * Resolves a group id to permission names and keeps those the app's manifest requests, reading the
 * requested list from PackageManager on every call. forGroup returns null for an id it does not
 * know and an empty list when the group is known but nothing in it is declared.
 */
package app.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Permission-group ids that the handler names to the Android permissions the manifest declares.
public final class ManifestPermissions {

    public static ArrayList forGroup(Context context, int id) {
        String[] group;
        switch (id) {
            case 0: case 37: group = new String[] {"WRITE_CALENDAR", "READ_CALENDAR"}; break;
            case 3: case 5: group = new String[] {"ACCESS_FINE_LOCATION", "ACCESS_COARSE_LOCATION"}; break;
            // Below API 29 the background-location name is left out, so on such devices only fine
            // and coarse location can be returned.
            case 4: group = Build.VERSION.SDK_INT < 29 ? new String[] {"ACCESS_FINE_LOCATION", "ACCESS_COARSE_LOCATION"}
                    : new String[] {"ACCESS_FINE_LOCATION", "ACCESS_COARSE_LOCATION", "ACCESS_BACKGROUND_LOCATION"}; break;
            case 16: group = new String[] {"REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"}; break;
            case 22: group = new String[] {"MANAGE_EXTERNAL_STORAGE"}; break;
            case 23: group = new String[] {"SYSTEM_ALERT_WINDOW"}; break;
            case 24: group = new String[] {"REQUEST_INSTALL_PACKAGES"}; break;
            case 27: group = new String[] {"ACCESS_NOTIFICATION_POLICY"}; break;
            case 34: group = new String[] {"SCHEDULE_EXACT_ALARM"}; break;
            default: return null;
        }
        ArrayList declared = new ArrayList();
        // Looked up fresh for each call; a failed lookup yields an empty list, so the result is
        // empty rather than null.
        List<String> requested = declared(context);
        for (String name : group) {
            // Names gain the android.permission. prefix before matching, and results keep the
            // group's order. Example: id 4 on API 30 with only fine location declared gives
            // [android.permission.ACCESS_FINE_LOCATION].
            if (requested.contains("android.permission." + name)) {
                declared.add("android.permission." + name);
            }
        }
        return declared;
    }

    // The permissions the manifest requests.
    public static List<String> declared(Context context) {
        // A missing package or a null requestedPermissions array both give an empty immutable
        // list; otherwise the result is a fixed-size view over the array.
        try {
            String[] requested = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) {
                return Arrays.asList(requested);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no package info: nothing declared
        }
        return List.of();
    }
}
