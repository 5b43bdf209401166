/*
 * Kotlin callback that turns a list of work records into their states and logs those states
 * together with the name at info level.
 */
package workplugin;

import android.util.Log;
import app.workspec.WorkSpecRecord;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Logs the states of the work under a unique name each time they are delivered. */
public final class NameObserver implements Function1<Object, Unit> {
    final String name;

    public NameObserver(String name, int kind) {
        this.name = name;
    }

    public Unit invoke(Object infos) {
        ArrayList states = new ArrayList();
        for (Object r : (List) infos) {
            states.add(((WorkSpecRecord) r).state);
        }
        // An empty list logs the name followed by [].
        Log.i("WorkObserver", name + ": " + states);
        return Unit.INSTANCE;
    }
}
