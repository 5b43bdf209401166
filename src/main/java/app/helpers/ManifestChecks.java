/*
 * When the manifest doesn't declare a permission a feature needs, only logs a warning under the
 * tag ManifestChecks; the feature itself is not blocked.
 */
package app.helpers;

import android.content.Context;
import android.util.Log;
import app.support.ManifestPermissions;

public final class ManifestChecks {
    public static void warnIfMissing(Context context, String permission, String feature, String hint) {
        if (!ManifestPermissions.declared(context).contains(permission)) {
            Log.w("ManifestChecks", feature + " needs " + permission + " in the manifest. " + hint);
        }
    }
}
