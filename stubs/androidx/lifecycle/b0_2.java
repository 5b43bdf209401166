// Stand-in for androidx.lifecycle's (Mediator)LiveData (minified): observe-forever value, sources in l.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;
import collections.LinkedEntryMap;
import collections.MapEntry;
import java.util.ArrayList;

public class b0_2 {
    public LinkedEntryMap l;
    public int c;
    final ArrayList<d0_2> observers = new ArrayList<>();

    /** observeForever; the first observer makes it active. */
    public void f(d0_2 observer) {
        observers.add(observer);
        if (c++ == 0) {
            onActive();
        }
    }

    /** Plugs every source. */
    protected void onActive() {
        for (MapEntry e = l.head; e != null; e = e.next) {
            ((a0_2) e.value).plug();
        }
    }

    public void setValue(Object value) {
        for (d0_2 o : new ArrayList<>(observers)) {
            o.onChanged(value);
        }
    }

    public void postValue(Object value) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(value));
    }
}
