// Stand-in for androidx.lifecycle.MediatorLiveData: once active it observes each of its sources.
package androidx.lifecycle;

import collections.LinkedEntryMap;
import collections.MapEntry;

public class MediatorLiveData extends LiveData {
    public LinkedEntryMap sources;

    @Override
    protected void onActive() {
        for (MapEntry e = sources.head; e != null; e = e.next) {
            ((Source) e.value).plug();
        }
    }

    // A source LiveData with the observer it feeds.
    public static class Source implements Observer {
        public final LiveData liveData;
        public final Observer observer;

        public Source(LiveData liveData, Observer observer) {
            this.liveData = liveData;
            this.observer = observer;
        }

        public void plug() {
            liveData.observeForever(this);
        }

        /**
         * Every value is forwarded, while MediatorLiveData skips values whose source version it
         * has already delivered.
         */
        public void onChanged(Object value) {
            observer.onChanged(value);
        }
    }
}
