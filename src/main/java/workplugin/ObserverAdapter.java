package workplugin;

import androidx.lifecycle.d0_2;
import kotlin.jvm.functions.Function1;

/** Kind 0: an observer calling a Kotlin function with each value. */
public final class ObserverAdapter implements d0_2 {
    final Object target;

    public ObserverAdapter(int kind, Object target) {
        this.target = target;
    }

    public void onChanged(Object value) {
        ((Function1) target).invoke(value);
    }
}
