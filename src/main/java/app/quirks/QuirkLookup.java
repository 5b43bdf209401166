/*
 * Builds the quirk list once, when the class loads, from Build.BRAND and Build.MODEL; find then
 * returns the first held quirk that is an instance of the requested class, or null when none is.
 */
package app.quirks;

import android.os.Build;

import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk;
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

// The quirks of the device this runs on.
public final class QuirkLookup {
    /**
     * Public and non-final, so it can be replaced with a QuirkLookup built from any list.
     */
    public static QuirkLookup current = detect();
    public final List<Object> quirks;

    public QuirkLookup(List<Object> quirks) {
        this.quirks = quirks;
    }

    public static QuirkLookup detect() {
        List<Object> q = new ArrayList<>();
        // Lower-casing with Locale.US keeps the model checks independent of the device locale;
        // brands are compared ignoring case.
        String model = Build.MODEL.toLowerCase(Locale.US);
        if ("google".equalsIgnoreCase(Build.BRAND) && (model.startsWith("pixel 4a") || model.equals("pixel 5"))) {
            q.add(new ImageCaptureFailedForSpecificCombinationQuirk());
        }
        if ("motorola".equalsIgnoreCase(Build.BRAND) && model.contains("e20")) {
            q.add(new PreviewGreenTintQuirk());
        }
        return new QuirkLookup(q);
    }

    /**
     * isInstance means a subclass or an implemented interface also matches.
     */
    public Object find(Class type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
