package camera;

import androidx.lifecycle.d0_2;

public interface CameraCallback extends d0_2 {
}
