/*
 * Camera zoom support: the supported zoom range, the sensor's active area, and asynchronous
 * builders for a zoom request and for its request keys.
 */
package app.zoom;

import android.graphics.Rect;

import app.async.PendingResult;
import app.camerapipe.RequestControl;

public interface ZoomSupport {
    float getMinZoom();

    float getMaxZoom();

    Rect getSensorActiveArraySize();

    PendingResult createZoomRequest(float ratio, RequestControl control);

    PendingResult getRequestKeys(RequestControl control);
}
