// Stand-in for androidx.lifecycle.Observer (minified name).
package androidx.lifecycle;

public interface d0_2 {
    void onChanged(Object value);
}
