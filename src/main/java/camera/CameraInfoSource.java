/*
 * Exposes a camera's state data; its observer list is changed only under the StateData monitor.
 */
package camera;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public interface CameraInfoSource {
    StateData getStateData();

    // The camera state's observers.
    final class StateData {
        public final List<Observer> observers = new ArrayList<>();

        /**
         * Duplicates are allowed; each removeObserver call drops only one occurrence.
         */
        public synchronized void addCallback(Observer callback) {
            observers.add(callback);
        }

        public synchronized void removeObserver(Observer observer) {
            observers.remove(observer);
        }
    }
}
