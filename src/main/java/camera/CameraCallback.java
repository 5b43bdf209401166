/*
 * A marker for a lifecycle Observer used as a camera callback.
 */
package camera;

import androidx.lifecycle.Observer;

public interface CameraCallback extends Observer {
}
