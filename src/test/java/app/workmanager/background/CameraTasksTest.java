/*
 * Tests the numbered behaviours that TaskRunnable dispatches on. Each one takes a receiver and an
 * argument, and they cover image delivery, camera runtime shutdown, request release and tracking,
 * registry pruning, adding and removing observers, camera release, surface termination, target
 * config and worker pools. run builds and executes the runnable in one call, so each case names
 * only its kind and its two objects. The receiver's type must fit the kind, as the cast failure in
 * images shows.
 */
package app.workmanager.background;

import static org.junit.Assert.*;
import static targets.TargetOptions.*;
import static workerpool.DatabaseRegistry.*;

import androidx.lifecycle.DeferredAction;
import camera.*;
import completion.Completer;
import constraints.*;
import constraintstate.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import pipe.*;
import workerpool.*;

@RunWith(RobolectricTestRunner.class)
public class CameraTasksTest {
    static void run(int kind, Object r, Object a) {
        new TaskRunnable(kind, r, a).run();
    }

    @Test
    public void images() {
        var got = new ArrayList<ImageFrame>();
        ImageListener l = got::add;
        ImageFrame c = new CapturedImage(), f = new ForwardedImage();
        run(0, c, l);
        run(3, f, l);
        assertEquals(List.of(c, f), got);
        // Kind 0 casts its receiver to CapturedImage, so passing a ForwardedImage fails the cast.
        assertThrows(ClassCastException.class, () -> run(0, f, l));
    }

    @Test
    public void shutdown() throws Exception {
        int[] calls = {0, 0};
        var presence = new PresenceSource();
        presence.collecting.set(true);
        presence.collectionJob = x -> calls[0]++;
        var handle = new pipecore.PipeHandle(() -> calls[1]++);
        var pipe = kotlin.LazyKt.lazyOf(handle);
        var done = new Completer();
        var exec = new CameraExecutor(Executors.newSingleThreadExecutor());
        var thread = new android.os.HandlerThread("scheduler");
        thread.start();
        var rt = new CameraRuntime(new CameraPipeFactory(new AvailabilityTracker(), presence, pipe), exec, thread);
        // Shutdown is requested twice, yet the collection job and the pipe close together run only
        // twice in total, and the pipe handle ends closed.
        run(1, rt, done);
        run(1, rt, done);
        assertTrue(handle.closed && done.future.isDone() && calls[0] + calls[1] == 2);
        thread.join(5000);
        // Shutdown also stops the executor's delegate and lets the scheduler thread end; join
        // waits up to five seconds for it.
        assertTrue(exec.delegate.isShutdown() && !thread.isAlive());
        var again = new CameraRuntime(new CameraPipeFactory(new AvailabilityTracker(), presence, pipe), null, null);
        // A runtime with no executor and no thread fails a check with the message shown.
        assertEquals("Check failed.", assertThrows(IllegalStateException.class, () -> run(1, again, done)).getMessage());
    }

    @Test
    public void requests() {
        PendingRequest a = new PendingRequest(), b = new PendingRequest();
        // Kind 2 releases the receiver when the argument is null and otherwise releases the
        // argument.
        run(2, a, null);
        run(2, new PendingRequest(), b);
        assertTrue(a.released && b.released);
        var tracker = new RequestTracker();
        // Kind 4 adds the request to the tracker's pending list.
        run(4, tracker, a = new PendingRequest());
        assertEquals(List.of(a), tracker.pending);
        new FutureCanceller(a, 0).run();
        new FutureCanceller(b = new PendingRequest(), 1).run();
        // Mode 0 cancels a's completion without releasing it, and mode 1 releases b; the tracker's
        // pending list is empty afterwards.
        assertTrue(a.completion.isCancelled() && !a.released && b.released && tracker.pending.isEmpty());
    }

    @Test
    public void registry() {
        var owner = new RegistryOwner();
        var map = owner.registry.entries;
        map.put(new EntryKey("a"), 1);
        // Three entries remain after these puts, so keys built from the same string are stored
        // separately; kind 8 below still removes both a entries and leaves only 3.
        map.put(new EntryKey("a"), 2);
        map.put(new EntryKey("b"), 3);
        var gone = Set.of(new EntryKey("a"));
        // Run on another thread through runAsync, kind 8 throws IllegalStateException and the map
        // is unchanged; run on the test thread it succeeds.
        var e = assertThrows(ExecutionException.class, () -> CompletableFuture.runAsync(() -> run(8, owner, gone)).get());
        assertTrue(e.getCause() instanceof IllegalStateException && map.size() == 3);
        run(8, owner, gone);
        assertEquals(List.of(3), List.copyOf(map.values()));
    }

    @Test
    public void observers() {
        var data = new CameraInfoSource.StateData();
        CameraInfoSource info = () -> data;
        CameraCallback cb = v -> { };
        run(10, info, cb);
        assertEquals(List.of(cb), data.observers);
        // Kind 9 reaches the same state data through the camera's info source and removes the
        // observer that kind 10 added.
        run(9, (ManagedCamera) () -> info, cb);
        assertTrue(data.observers.isEmpty());
    }

    @Test
    public void release() {
        var repo = new CameraRepository();
        ManagedCamera a = () -> null, b = () -> null;
        repo.releasingCameras.addAll(List.of(a, b));
        var done = repo.releaseCompleter = new Completer();
        repo.releaseFuture = done.future;
        // Releasing one of the two cameras leaves the future pending; releasing the last one
        // completes it and clears both fields.
        run(11, repo, a);
        assertFalse(done.future.isDone());
        run(11, repo, b);
        assertTrue(done.future.isDone() && repo.releaseCompleter == null && repo.releaseFuture == null);
    }

    @Test
    public void surface() {
        int active = TrackedSurface.ACTIVE_COUNT.get();
        TrackedSurface ok = new TrackedSurface(), bad = new TrackedSurface();
        ok.terminationFuture.complete(1);
        // A termination that completed normally raises the active count by one.
        run(12, ok, "");
        assertEquals(active + 1, TrackedSurface.ACTIVE_COUNT.get());
        bad.terminationFuture.completeExceptionally(new Exception());
        // A termination that completed with an exception throws, with a message naming the
        // surface, its closed flag and its use count.
        assertEquals("DeferrableSurface " + bad + " [closed: false, use_count: 0] terminated with unexpected exception.", assertThrows(IllegalArgumentException.class, () -> run(12, bad, "")).getMessage());
    }

    @Test
    public void targets() {
        var c = MutableConfig.create();
        c.insertOption(TARGET_NAME, "n");
        var t = new BackgroundTarget(c, 3);
        // Constructing with 3 sets the target type and class and keeps the name already inserted.
        assertEquals(List.of(TargetType.STREAM_SHARING, streamsharing.StreamSharing.class, "n"), List.of(c.retrieveOption(TargetConfig.OPTION_TARGET_TYPE), c.retrieveOption(TARGET_CLASS), c.retrieveOption(TARGET_NAME)));
        var snap = ((streamsharing.StreamSharingConfig) t.createOptions()).config;
        // 0 applied to this config conflicts with the class already set, so construction is
        // rejected.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> new BackgroundTarget(c, 0)).getMessage().startsWith("Invalid target class configuration"));
        // Built with 2 and no config, getConfig hits a null.
        assertThrows(NullPointerException.class, new BackgroundTarget(2)::getConfig);
        var d = new BackgroundTarget(0).config;
        d.insertOptionWithPriority(TARGET_NAME, OptionPriority.REQUIRED, "m");
        // copyOptions brings the REQUIRED priority and the CameraRuntime class onto c, while the
        // snapshot taken earlier by createOptions still reads n.
        t.copyOptions(d);
        assertEquals(List.of(OptionPriority.REQUIRED, CameraRuntime.class, "n"), List.of(c.getOptionPriority(TARGET_NAME), c.retrieveOption(TARGET_CLASS), snap.retrieveOption(TARGET_NAME)));
    }

    @Test
    public void closer() throws Exception {
        int[] n = {0};
        ImageSource s = () -> n[0]++;
        new ResourceCloser(null, s, 0).handle(null);
        new ResourceCloser(s, null, 0).handle(null);
        new TaskDispatcher(e -> n[0]++, new FrameEvent(), 0).run();
        assertEquals(2, n[0]);
        // Mode 1 with a null second argument throws NullPointerException, unlike mode 0 above.
        assertThrows(NullPointerException.class, () -> new ResourceCloser(s, null, 1).handle(null));
    }

    @Test
    public void workerPool() {
        var posted = new ArrayDeque<Runnable>();
        var pool = new WorkerPool(posted::add);
        var db = new Database();
        var owner = new methodcalls.OperationHolder(db);
        db.inTransaction = true;
        Runnable nop = () -> { }, fails = () -> { throw new IllegalStateException(); };
        var a = pool.addWorker();
        // While the database is in a transaction, the first key-1 task stays active on worker a,
        // so the second task with the same key waits.
        pool.submit(new Task(nop, owner, 1));
        pool.addWorker();
        pool.submit(new Task(nop, owner, 1));
        posted.poll().run();
        assertTrue(pool.activeTasksByKey.get(1) == a && pool.busyWorkers.equals(Set.of(a)));
        db.inTransaction = false;
        // Once the transaction ends, the next posted run finishes the key-1 work and the active
        // map empties.
        posted.poll().run();
        assertTrue(pool.activeTasksByKey.isEmpty());
        pool.submit(new Task(fails, owner, 2));
        // A failing task's exception escapes the posted runnable.
        assertThrows(IllegalStateException.class, posted.poll()::run);
        databases.put("w", db);
        pendingCount = 1;
        // Kind 16 rethrows the failure, but pendingCount is back to 0 and the registered database
        // is removed.
        assertThrows(IllegalStateException.class, () -> run(16, fails, db));
        assertTrue(pendingCount == 0 && databases.isEmpty());
    }

    @Test
    public void kinds18To20() {
        var done = new CountDownLatch(3);
        app.processing.SurfaceOutputHandle ok = done::countDown, fails = () -> { throw new IllegalStateException(); };
        run(18, new DeferredAction(15, ok), done);
        assertThrows(IllegalStateException.class, () -> run(18, new DeferredAction(15, fails), done));
        // The latch reaches 0 even though the second action threw.
        assertEquals(0, done.getCount());
        var got = new ArrayList<Outcome>();
        run(19, (consumers.ValueConsumer) got::add, new Outcome(1));
        assertEquals(1, got.get(0).value);
        channels.StateChannel met = new channels.StateChannel(), notMet = new channels.StateChannel();
        run(20, List.of(new ConstraintSubscription(new ConstraintController("a", 1), met),
                new ConstraintSubscription(new ConstraintController("b", 7), notMet)), new tracking.ConstraintTracker("a"));
        // Kind 20 tells each subscription whether the tracker matches its controller: a gets
        // ConstraintsMet, and b gets ConstraintsNotMet carrying its reason 7.
        assertTrue(met.value == ConstraintsMet.INSTANCE && ((ConstraintsNotMet) notMet.value).reason == 7);
    }
}
