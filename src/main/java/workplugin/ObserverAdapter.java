/*
 * Forwards each LiveData value to the stored Kotlin function and discards what the function
 * returns.
 */
package workplugin;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;

/** Kind 0: an observer calling a Kotlin function with each value. */
public final class ObserverAdapter implements Observer {
    final Object target;

    public ObserverAdapter(int kind, Object target) {
        this.target = target;
    }

    /**
     * A target that is not a Function1 fails with ClassCastException on the first value, not at
     * construction.
     */
    public void onChanged(Object value) {
        ((Function1) target).invoke(value);
    }
}
