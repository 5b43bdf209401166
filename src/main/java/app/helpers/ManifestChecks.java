package app.helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import java.util.Arrays;

public final class ManifestChecks {
    public static void warnIfMissing(Context context, String permission, String feature, String hint) {
        try {
            String[] declared = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (declared != null && Arrays.asList(declared).contains(permission)) {
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Unknown package: treated as not declared.
        }
        Log.w("WorkmanagerPlugin", feature + " needs " + permission + " in the manifest. " + hint);
    }
}
