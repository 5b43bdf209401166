/*
 * Runs the work scheduling layer in memory. It covers enqueuing one-time and periodic requests
 * under a unique name, reading back stored WorkSpecRecords, live observation of a name, the
 * callback handle preference, the serial executor and the processor's listener loop. Requests go
 * through a MultiHandler built on the application context, and status waits on its future for the
 * list of records under a name. Several tests run a TaskRunnable with a numeric kind, and settle
 * idles the main looper so observer updates are delivered.
 */
package app.workmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import app.multi.MultiHandler;
import app.multi.PluginCoordinator;
import app.work.*;
import app.workconvert.DispatcherState;
import app.workmanager.background.TaskHolder;
import app.workmanager.background.TaskRunnable;
import app.workplugin.*;
import app.workspec.WorkSpecRecord;
import database.SerialExecutor;
import engine.LocalMessenger;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import workprocessing.*;
import workspec.*;

@RunWith(RobolectricTestRunner.class)
public class WorkJobsTest {
    Context ctx = RuntimeEnvironment.getApplication();
    MultiHandler work = new MultiHandler(ctx);

    List<WorkSpecRecord> status(String name) throws Exception {
        return (List<WorkSpecRecord>) work.getWorkStatus(name).get();
    }

    List<Object> states(String name) throws Exception {
        List<Object> s = new ArrayList<>();
        for (WorkSpecRecord r : status(name)) s.add(r.state);
        return s;
    }

    static OneTimeTaskRequest oneTime(OneTimePolicy policy) {
        OneTimeTaskRequest r = new OneTimeTaskRequest();
        r.uniqueName = "sync";
        r.taskName = "task";
        r.existingWorkPolicy = policy;
        return r;
    }

    static List<String> logs(String tag) {
        List<String> m = new ArrayList<>();
        for (ShadowLog.LogItem i : ShadowLog.getLogsForTag(tag)) m.add(i.msg);
        return m;
    }

    @Test
    public void oneTimePoliciesAndRecord() throws Exception {
        OneTimeTaskRequest r = oneTime(OneTimePolicy.KEEP);
        // Given in seconds; the stored record holds milliseconds, so 5 becomes 5000.
        r.initialDelay = 5L;
        r.inputData = Map.of("k", "v");
        r.tag = "t";
        r.constraints = new TaskConstraints();
        // Given in lower case here and stored upper case as CONNECTED.
        r.constraints.networkType = "connected";
        r.constraints.requiresCharging = true;
        r.backoff = new BackoffSettings();
        r.backoff.policy = BackoffType.LINEAR;
        r.backoff.delay = 20000L;
        work.enqueueOneTimeWork(r);
        // KEEP with an existing enqueued entry leaves the first request in place, so the list
        // still holds one record.
        work.enqueueOneTimeWork(oneTime(OneTimePolicy.KEEP));
        WorkSpecRecord s = status("sync").get(0);
        assertEquals(List.of(WorkState.ENQUEUED), states("sync"));
        assertEquals(5000L, s.initialDelay);
        assertEquals("CONNECTED", s.constraints.networkType);
        assertTrue(s.constraints.requiresCharging);
        assertEquals(Backoff.LINEAR, s.backoff);
        assertEquals(20000L, s.backoffDelay);
        assertTrue(s.tags.contains("t"));
        // The task name is carried in the input data under a fixed key, next to the caller's own
        // entries such as k.
        assertEquals("task", s.input.getString("dev.fluttercommunity.workmanager.DART_TASK"));
        assertEquals("v", s.input.values.get("k"));
        assertFalse(s.expedited);
        work.enqueueOneTimeWork(oneTime(OneTimePolicy.REPLACE));
        // REPLACE cancels the old record and adds a new one; the cancelled entry stays in the
        // list.
        assertEquals(List.of(WorkState.CANCELLED, WorkState.ENQUEUED), states("sync"));
        OneTimeTaskRequest e = oneTime(OneTimePolicy.APPEND);
        e.isExpedited = true;
        work.enqueueOneTimeWork(e);
        List<WorkSpecRecord> all = status("sync");
        // APPEND chains after the live entry, so the new record waits as BLOCKED.
        assertEquals(List.of(WorkState.CANCELLED, WorkState.ENQUEUED, WorkState.BLOCKED), states("sync"));
        assertTrue(all.get(2).expedited);
        // An expedited request gets the fallback quota policy of running as ordinary work.
        assertEquals(QuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST, all.get(2).outOfQuotaPolicy);
    }

    @Test
    public void periodicMinimumAndUpdate() throws Exception {
        PeriodicTaskRequest p = new PeriodicTaskRequest();
        p.uniqueName = "per";
        p.taskName = "task";
        p.frequencySeconds = 600;
        work.enqueuePeriodicWork(p);
        WorkSpecRecord a = status("per").get(0);
        // 600 seconds is 600000 ms, below the 900000 ms minimum, so interval and flex are both
        // raised to 900000 and a log line records the change.
        assertEquals(900000L, a.intervalDuration);
        assertEquals(900000L, a.flexDuration);
        assertEquals(List.of("Interval duration lesser than minimum allowed value; Changed to 900000"), logs(WorkSpecRecord.TAG));
        p.frequencySeconds = 3600;
        p.existingWorkPolicy = PeriodicMode.UPDATE;
        // UPDATE keeps the same record id and changes its interval in place: 3600 s becomes
        // 3600000 ms.
        work.enqueuePeriodicWork(p);
        List<WorkSpecRecord> l = status("per");
        assertEquals(1, l.size());
        assertEquals(a.id, l.get(0).id);
        assertEquals(3600000L, l.get(0).intervalDuration);
    }

    @Test
    public void statusOfUnknownNameIsEmpty() throws Exception {
        // An unknown name gives an empty list, not null or an error.
        assertEquals(List.of(), status("none"));
    }

    @Test
    public void kind22ObservesNameLive() throws Exception {
        work.enqueueOneTimeWork(oneTime(null));
        status("sync");
        // Kind 22 starts observing the name, and every list it receives is logged under the
        // WorkObserver tag.
        new TaskRunnable(22, WorkController.getInstance(ctx), "sync").run();
        settle();
        work.enqueueOneTimeWork(oneTime(OneTimePolicy.REPLACE));
        settle();
        assertEquals(List.of("sync: [ENQUEUED]", "sync: [CANCELLED, ENQUEUED]"), logs("WorkObserver"));
        // Two writes before the main looper runs: each list delivered is one the store held.
        work.enqueueOneTimeWork(oneTime(OneTimePolicy.REPLACE));
        work.enqueueOneTimeWork(oneTime(OneTimePolicy.REPLACE));
        settle();
        // After two more REPLACE calls the store held three cancelled entries and then four, and
        // exactly those two lists are logged, with none merged or repeated.
        assertEquals(List.of("sync: [CANCELLED, CANCELLED, ENQUEUED]", "sync: [CANCELLED, CANCELLED, CANCELLED, ENQUEUED]"),
                logs("WorkObserver").subList(2, logs("WorkObserver").size()));
    }

    /**
     * Reads an unrelated name and idles the main looper twice, so posts made by the reads and by
     * the observer are delivered before the assertions run.
     */
    void settle() throws Exception {
        for (int i = 0; i < 2; i++) {
            status("x");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void kind1HandleFollowsPreference() {
        String key = "dev.fluttercommunity.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY";
        SharedPreferences prefs = ctx.getSharedPreferences("flutter_workmanager_plugin", 0);
        // commit writes synchronously, so the preference already holds 7 when the coordinator
        // reads it.
        prefs.edit().putLong(key, 7L).commit();
        PluginCoordinator pc = new PluginCoordinator(ctx, new LocalMessenger());
        DispatcherState state = (DispatcherState) pc.state;
        assertEquals(7L, state.callbackHandle);
        // SharedPreferences keeps change listeners weakly, so the collection here checks that the
        // state still receives later updates.
        System.gc();
        prefs.edit().putLong(key, 9L).commit();
        assertEquals(9L, state.callbackHandle);
        prefs.edit().putLong(key, -1L).commit();
        // Writing -1 does not replace the handle; it stays at 9.
        assertEquals(9L, state.callbackHandle);
    }

    @Test
    public void kind7RunsNextAfterThrow() {
        List<Runnable> queued = new ArrayList<>();
        List<String> ran = new ArrayList<>();
        // The executor passes each job to queued instead of running it, so the test decides when
        // each job runs.
        SerialExecutor serial = new SerialExecutor(queued::add);
        serial.execute(() -> ran.add("a"));
        serial.execute(() -> { throw new IllegalStateException(); });
        serial.execute(() -> ran.add("c"));
        // Only the first job is handed over at once; each later job waits in the serial queue
        // until the one before it has run.
        assertEquals(1, queued.size());
        queued.get(0).run();
        // The throwing job's exception still escapes, but the next job has already been handed on,
        // so c runs after it.
        assertThrows(IllegalStateException.class, () -> queued.get(1).run());
        queued.get(2).run();
        assertEquals(List.of("a", "c"), ran);
    }

    @Test
    public void kind13SkipsListenersAddedMidLoop() {
        ExecutionProcessor p = new ExecutionProcessor();
        WorkId id = new WorkId("w");
        List<Object> seen = new ArrayList<>();
        ExecutionListener late = (w, r) -> seen.add("late");
        // This listener adds another listener while the listeners are being called; the late one
        // must not run in this pass.
        p.executionListeners.add((ExecutionListener) (w, r) -> { seen.add(w); p.executionListeners.add(late); });
        p.executionListeners.add((ExecutionListener) (w, r) -> seen.add(r));
        new TaskRunnable(13, p, id).run();
        // seen holds the work id from the first listener and false from the second, with no late
        // entry.
        assertEquals(List.of(id, false), seen);
    }

    @Test
    public void kind17StopsRunningWorkOnly() {
        WorkController wc = WorkController.getInstance(ctx);
        WorkSpecRecord running = new WorkSpecRecord("W"), done = new WorkSpecRecord("W");
        running.state = WorkState.RUNNING;
        done.state = WorkState.SUCCEEDED;
        // Both records have the name W and are added directly to the DAO's spec list.
        wc.database.workSpecDao().specs.addAll(List.of(running, done));
        TaskHolder h = new TaskHolder();
        h.second = wc.database.getInvalidationTracker().container;
        new TaskRunnable(17, h, new WorkToken(new WorkId(running.id))).run();
        new TaskRunnable(17, h, new WorkToken(new WorkId(done.id))).run();
        assertEquals(WorkState.ENQUEUED, running.state);
        // Only the running work is stopped: it goes back to ENQUEUED with stop reason 3, while the
        // succeeded record keeps SUCCEEDED and stop reason -256.
        assertEquals(3, running.stopReason);
        assertEquals(WorkState.SUCCEEDED, done.state);
        assertEquals(-256, done.stopReason);
    }
}
