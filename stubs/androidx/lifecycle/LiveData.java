// Stand-in for androidx.lifecycle.LiveData: observe-forever observers, the first one makes it active.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;

public class LiveData {
    public int activeCount;
    final ArrayList<Observer> observers = new ArrayList<>();

    public void observeForever(Observer observer) {
        observers.add(observer);
        if (activeCount++ == 0) {
            onActive();
        }
    }

    protected void onActive() {
    }

    /**
     * Unlike LiveData, nothing is stored, so observers added later never receive this value.
     */
    public void setValue(Object value) {
        for (Observer o : new ArrayList<>(observers)) {
            o.onChanged(value);
        }
    }

    public void postValue(Object value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }
}
