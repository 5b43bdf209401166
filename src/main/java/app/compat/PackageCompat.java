/*
 * Gives the resolve flags for a package query with no flag bits set, as a ResolveInfoFlags object.
 */
package app.compat;

import android.content.pm.PackageManager;

public final class PackageCompat {

    public static PackageManager.ResolveInfoFlags defaultResolveFlags() {
        return PackageManager.ResolveInfoFlags.of(0);
    }
}
