/*
 * Names the set bits of a target mask and joins the names with |.
 */
package app.helpers;

import java.util.StringJoiner;

public final class TargetNames {
    public static String describe(int targets) {
        StringJoiner j = new StringJoiner("|");
        if ((targets & 1) != 0) {
            j.add("PREVIEW");
        }
        if ((targets & 2) != 0) {
            j.add("VIDEO_CAPTURE");
        }
        if ((targets & 4) != 0) {
            j.add("IMAGE_CAPTURE");
        }
        // For example, 5 gives PREVIEW|IMAGE_CAPTURE, and 0, or a mask with only other bits set,
        // gives an empty string.
        return j.toString();
    }
}
