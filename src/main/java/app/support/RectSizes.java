/*
 * Size helpers; area multiplies in long, so 50000x50000 gives 2,500,000,000 rather than
 * overflowing int.
 */
package app.support;

import android.graphics.Rect;
import android.util.Size;

public final class RectSizes {

    public static Size sizeOf(Rect rect) {
        return new Size(rect.width(), rect.height());
    }

    public static long area(Size size) {
        return (long) size.getWidth() * size.getHeight();
    }
}
