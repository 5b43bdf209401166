package camera;

import androidx.lifecycle.d0_2;

import java.util.ArrayList;
import java.util.List;

public interface CameraInfoSource {
    StateData getStateData();

    // The camera state's observers.
    final class StateData {
        public final List<d0_2> observers = new ArrayList<>();

        public synchronized void addCallback(d0_2 callback) {
            observers.add(callback);
        }

        public synchronized void removeObserver(d0_2 observer) {
            observers.remove(observer);
        }
    }
}
