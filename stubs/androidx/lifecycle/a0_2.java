// Stand-in for MediatorLiveData.Source (minified): a source LiveData with the observer it feeds.
package androidx.lifecycle;

public class a0_2 implements d0_2 {
    public final b0_2 a;
    public final d0_2 b;

    public a0_2(b0_2 source, d0_2 observer) {
        a = source;
        b = observer;
    }

    public void plug() {
        a.f(this);
    }

    public void onChanged(Object value) {
        b.onChanged(value);
    }
}
