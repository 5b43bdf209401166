/*
 * Works out a preview size from the device's displays once and caches it under a lock. Later calls
 * return the same Size object without querying the displays again.
 */
package app.camerapipe;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.util.Size;
import android.view.Display;

import app.support.RectSizes;

public final class PreviewSizeCache {

    private static final Size MAX_PREVIEW = new Size(1920, 1080);

    public final Object lock = new Object();

    /**
     * Null until the first previewSize call; previewSize reads and writes it only while holding
     * lock.
     */
    public Size cached;

    private final Context context;

    public PreviewSizeCache(Context context) {
        this.context = context;
    }

    // The largest display, landscape, capped at 1080p.
    public Size compute() {
        // Starts at 0x0, which is what compute returns when no display is reported.
        Size largest = new Size(0, 0);
        for (Display display : ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).getDisplays()) {
            Point point = new Point();
            display.getRealSize(point);
            // Puts each display in landscape, so a 1080x2400 portrait screen counts as 2400x1080.
            Size size = new Size(Math.max(point.x, point.y), Math.min(point.x, point.y));
            if (RectSizes.area(size) > RectSizes.area(largest)) {
                largest = size;
            }
        }
        // Compares areas, not sides: 2400x1080 is 2592000 pixels, more than 1920x1080's 2073600,
        // so the cap is returned even though the aspect ratio differs.
        return RectSizes.area(largest) > RectSizes.area(MAX_PREVIEW) ? MAX_PREVIEW : largest;
    }

    public Size previewSize() {
        synchronized (lock) {
            if (cached == null) {
                cached = compute();
            }
            return cached;
        }
    }
}
