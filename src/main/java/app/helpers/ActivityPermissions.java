/*
 * Static pass-throughs to an Activity's runtime permission calls: one starts a request under a
 * request code, the other asks whether a rationale should be shown.
 */
package app.helpers;

import android.app.Activity;

public final class ActivityPermissions {

    public static void request(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
