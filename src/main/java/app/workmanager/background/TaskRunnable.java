/*
 * Packs many small deferred actions into one Runnable whose integer kind selects the branch run.
 * The receiver and argument are stored untyped and cast per branch, so whoever creates an instance
 * must pair each kind with the right object types, or the casts throw ClassCastException. The
 * branches cover camera shutdown and release bookkeeping, worker-pool scheduling, database
 * cleanup, constraint state delivery, starting the background Dart callback for a work task,
 * observing work info by name, and delivering scanner results and errors to stream sinks and
 * method-call results. The larger branches are split into private helpers that use the same two
 * fields.
 */
package app.workmanager.background;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.work.impl.WorkDatabase_Impl;

import camera.CameraCallback;
import camera.CameraInfoSource;
import camera.CameraRepository;
import camera.ImageListener;
import camera.ManagedCamera;
import camera.RegistryOwner;
import camera.TrackedSurface;

import camerastate.CameraStartInfo;

import channels.StateChannel;

import collections.LinkedEntryMap;
import collections.MapEntry;

import completion.Completer;

import constraints.ConstraintController;
import constraints.ConstraintSubscription;

import constraintstate.ConstraintsMet;
import constraintstate.ConstraintsNotMet;
import constraintstate.ConstraintsState;

import consumers.ValueConsumer;

import control.PipeController;

import coroutines.CoroutineTask;
import coroutines.SuspendedCall;

import app.multi.MultiHandler;
import dart.MessengerHandle;

import dartexecution.DartRunner;

import database.SerialExecutor;
import database.TableObserverRegistry;
import database.TrackedQuery;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import dispatchers.HandlerDispatcher;

import engine.EngineHost;

import failures.Failures;

import fonts.FontCallback;

import io.flutter.view.FlutterCallbackInformation;

import loader.LoaderResult;

import mapping.Mapper;

import maps.MapBuilder;

import messaging.MessageChannel;
import messaging.MessageCodec;
import messaging.StreamSink;

import methodcalls.MethodResult;
import methodcalls.OperationHolder;

import observers.MappedObserver;

import app.tuples.KeyValue;

import pipe.AvailabilityTracker;
import pipe.CameraPipeFactory;
import pipe.PresenceSource;

import pipecore.PipeHandle;

import plugins.EnginePlugin;

import registry.KeyedRegistry;
import registry.ValueRelay;

import scanner.AlreadyStartedException;
import scanner.CameraOpenException;
import scanner.NoCameraException;
import scanner.ScannerSession;

import support.Logger;
import support.Threads;
import support.WorkController;

import taskchannel.TaskChannel;

import tracing.TraceSection;

import tracking.ConstraintTracker;

import tuples.ValueTriple;

import workerpool.Database;
import workerpool.DatabaseRegistry;
import workerpool.PoolWorker;
import workerpool.Task;
import workerpool.WorkerPool;

import workplugin.NameObserver;
import workplugin.ObserverAdapter;
import workplugin.WorkPluginBridge;

import workprocessing.ExecutionListener;
import workprocessing.ExecutionProcessor;
import workprocessing.WorkToken;

import workresult.FailureResult;

import workspec.WorkId;
import workspec.WorkSpecMappers;
import workspec.WorkSpecQueries;
import workspec.WorkSpecQuery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch in run. Any value without its own case falls to the default branch, which
     * treats the receiver as an Exception and the argument as a MethodResult.
     */
    public final int kind;

    public final Object receiver;

    public final Object argument;

    public TaskRunnable(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    private final void releaseCamera() {
        CameraRepository repository = (CameraRepository) receiver;
        ManagedCamera camera = (ManagedCamera) argument;
        synchronized (repository.lock) {
            repository.releasingCameras.remove(camera);
            // The release round finishes only when the last camera leaves the set. The completer
            // is completed with null and then cleared along with the future, so the next release
            // starts with fresh ones.
            if (repository.releasingCameras.isEmpty()) {
                repository.releaseCompleter.set(null);
                repository.releaseCompleter = null;
                repository.releaseFuture = null;
            }
        }
    }

    private final void awaitSurfaceTermination() {
        TrackedSurface surface = (TrackedSurface) receiver;
        String stackTrace = (String) argument;
        try {
            // Blocks until the surface's termination future completes. On success, the shared
            // active count is decremented and logged together with the total.
            surface.terminationFuture.get();
            surface.logCounts(TrackedSurface.ACTIVE_COUNT.decrementAndGet(), TrackedSurface.TOTAL_COUNT.get(), "Surface terminated");
            return;
        } catch (Exception e1) {
            Logger.error("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTrace);
            // The closed flag and use count are read under the surface lock so the message shows a
            // consistent pair. The caught exception is rethrown as the cause of an
            // IllegalArgumentException.
            synchronized (surface.lock) {
                String message = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                        surface, surface.closed, surface.useCount);
                throw new IllegalArgumentException(message, e1);
            }
        }
    }

    private final void notifyListeners() {
        ExecutionProcessor processor = (ExecutionProcessor) receiver;
        WorkId workId = (WorkId) argument;
        synchronized (processor.lock) {
            ArrayList listeners = processor.executionListeners;
            // The size is taken once before the loop, so a listener appended while the loop runs
            // is not called during this pass. Each listener is told that the work id finished with
            // false.
            int size = listeners.size();
            int index = 0;
            while (index < size) {
                Object listener = listeners.get(index);
                index++;
                ((ExecutionListener) listener).onExecuted(workId, false);
            }
        }
    }

    private final void onWorkerIdle() {
        WorkerPool pool = (WorkerPool) receiver;
        PoolWorker worker = (PoolWorker) argument;
        synchronized (pool) {
            if (!pool.closed) {
                // Snapshot of the idle set taken before this worker is added. The loop below
                // therefore posts to the workers that were already idle, and this worker is posted
                // to once, first.
                HashSet idleBefore = new HashSet<>(pool.idleWorkers);
                pool.busyWorkers.remove(worker);
                pool.idleWorkers.add(worker);
                Task task = worker.currentTask;
                OperationHolder owner;
                // The task's key is freed from activeTasksByKey unless the task has an owner whose
                // database reports busy. A busy database keeps its key reserved, so no other task
                // with the same key is started meanwhile.
                if (task == null || (owner = task.owner) == null || !((Database) owner.database).isBusy()) {
                    Task current = worker.currentTask;
                    if ((current != null ? current.key() : null) != null) {
                        HashMap activeTasks = pool.activeTasksByKey;
                        Task latest = worker.currentTask;
                        activeTasks.remove(latest != null ? latest.key() : null);
                    }
                }
                pool.tryPostingWork(worker);
                for (PoolWorker idleWorker : (HashSet<PoolWorker>) idleBefore) {
                    pool.tryPostingWork(idleWorker);
                }
                return;
            }
        }
    }

    private final void runAndCleanUp() {
        Runnable runnable = (Runnable) receiver;
        Database db = (Database) argument;
        // The pending count is decremented and the database cleaned up on both paths. On failure
        // this happens before the original throwable is rethrown unchanged.
        try {
            runnable.run();
        } catch (Throwable e1) {
            synchronized (DatabaseRegistry.lock) {
                DatabaseRegistry.pendingCount--;
                DatabaseRegistry.cleanUp(db);
            }
            throw e1;
        }
        synchronized (DatabaseRegistry.lock) {
            DatabaseRegistry.pendingCount--;
            DatabaseRegistry.cleanUp(db);
            return;
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CapturedImage image = (CapturedImage) receiver;
                ((ImageListener) argument).onImage(image);
                return;
            }
            case 1: {
                CameraRuntime runtime = (CameraRuntime) receiver;
                Completer completer = (Completer) argument;
                CameraPipeFactory factory = runtime.cameraFactory;
                // getAndSet makes the factory teardown happen only on the first call. A repeated
                // call skips straight to the executor shutdown and still completes the completer.
                if (!factory.shutdown.getAndSet(true)) {
                    AvailabilityTracker tracker = factory.availabilityTracker;
                    tracker.enabled = false;
                    // The tracker is disabled first, then its value, version and observers are
                    // reset under its lock, so readers holding the lock never see a half-cleared
                    // state.
                    synchronized (tracker.lock) {
                        tracker.currentValue = null;
                        tracker.version = 0;
                        tracker.observers.clear();
                    }
                    PresenceSource presenceSource = factory.presenceSource;
                    Log.i("PipePresenceSrc", "Stopping camera ID flow collection.");
                    // compareAndSet lets only one caller stop collection. It cancels the job if
                    // one exists and drops the reference.
                    if (presenceSource.collecting.compareAndSet(true, false)) {
                        CoroutineTask collectionJob = presenceSource.collectionJob;
                        if (collectionJob != null) {
                            collectionJob.cancel(null);
                        }
                        presenceSource.collectionJob = null;
                    }
                    // The pipe is closed only if its lazy value was already created, so shutdown
                    // never builds a pipe just to close it. A handle that is already closed
                    // throws.
                    if (factory.pipe.isInitialized()) {
                        PipeHandle handle = (PipeHandle) factory.pipe.getValue();
                        synchronized (handle.lock) {
                            if (handle.closed) {
                                throw new IllegalStateException("Check failed.");
                            }
                            ((PipeController) handle.owner.controllerRef.get()).close();
                            handle.closed = true;
                        }
                    }
                }
                // The executor is shut down only when a scheduler thread exists and the executor
                // is a CameraExecutor. The delegate is checked under the executor's lock so
                // shutdown is called at most once.
                if (runtime.schedulerThread != null) {
                    Executor executor = runtime.executor;
                    if (executor instanceof CameraExecutor) {
                        CameraExecutor cameraExecutor = (CameraExecutor) executor;
                        Object lock = cameraExecutor.lock;
                        synchronized (lock) {
                            if (!cameraExecutor.delegate.isShutdown()) {
                                cameraExecutor.delegate.shutdown();
                            }
                        }
                    }
                    runtime.schedulerThread.quit();
                }
                // Completes the completer with null after every path above, signalling that
                // shutdown has finished.
                completer.set(null);
                return;
            }
            case 2: {
                Releasable first = (Releasable) receiver;
                Releasable second = (Releasable) argument;
                // The first releasable must be non-null; the second is optional.
                first.release();
                if (second != null) {
                    second.release();
                }
                return;
            }
            case 3: {
                ForwardedImage image = (ForwardedImage) receiver;
                ((ImageListener) argument).onImage(image);
                return;
            }
            case 4:
                ((RequestTracker) receiver).submit((PendingRequest) argument);
                return;
            case 5:
                ((FontCallback) receiver).onFontRetrieved((Typeface) argument);
                return;
            case 6: {
                ValueRelay relay = (ValueRelay) receiver;
                relay.listener.onValue(argument);
                return;
            }
            case 7: {
                Runnable runnable = (Runnable) receiver;
                SerialExecutor serialExecutor = (SerialExecutor) argument;
                try {
                    // The next queued task is scheduled in finally, so the serial queue keeps
                    // draining even if this runnable throws. The exception still propagates.
                    runnable.run();
                } finally {
                    serialExecutor.scheduleNext();
                }
                return;
            }
            case 8: {
                RegistryOwner owner = (RegistryOwner) receiver;
                Set removedKeys = (Set) argument;
                KeyedRegistry registry = owner.registry;
                // Must run on the main thread. Registry changes are then made under the registry's
                // lock.
                Threads.assertMainThread();
                synchronized (registry.lock) {
                    for (EntryKey removedKey : (Set<EntryKey>) removedKeys) {
                        Iterable existingKeys = ((HashMap) registry.entries).keySet();
                        ArrayList matches = new ArrayList<>();
                        // Every existing key whose id equals the removed key's id matches,
                        // whatever its other fields are. Matches are collected first and removed
                        // afterwards, because removing from the map while iterating its keySet
                        // would throw ConcurrentModificationException.
                        for (Object existingKey : existingKeys) {
                            if (((EntryKey) existingKey).id.equals(removedKey.id)) {
                                matches.add(existingKey);
                            }
                        }
                        int size = matches.size();
                        int index = 0;
                        while (index < size) {
                            Object match = matches.get(index);
                            index++;
                            EntryKey matchedKey = (EntryKey) match;
                            ((HashMap) registry.entries).remove(matchedKey);
                        }
                    }
                }
                return;
            }
            case 9: {
                ManagedCamera camera = (ManagedCamera) receiver;
                Observer observer = (Observer) argument;
                camera.getCameraInfo().getStateData().removeObserver(observer);
                return;
            }
            case 10: {
                CameraInfoSource cameraInfo = (CameraInfoSource) receiver;
                CameraCallback callback = (CameraCallback) argument;
                cameraInfo.getStateData().addCallback(callback);
                return;
            }
            case 11:
                releaseCamera();
                return;
            case 12:
                awaitSurfaceTermination();
                return;
            case 13:
                notifyListeners();
                return;
            case 14: {
                PoolWorker worker = (PoolWorker) receiver;
                Task task = (Task) argument;
                // currentTask is set only after the action returns, so onIdle sees the finished
                // task. If the action throws, neither currentTask nor onIdle is touched.
                task.action.run();
                worker.currentTask = task;
                worker.onIdle.run();
                return;
            }
            case 15:
                onWorkerIdle();
                return;
            case 16:
                runAndCleanUp();
                return;
            case 17: {
                TaskHolder holder = (TaskHolder) receiver;
                WorkToken token = (WorkToken) argument;
                ((WorkController) holder.second).stopWork(token, 3);
                return;
            }
            case 18: {
                androidx.lifecycle.DeferredAction action = (androidx.lifecycle.DeferredAction) receiver;
                CountDownLatch latch = (CountDownLatch) argument;
                try {
                    // The latch is counted down in finally, so a thread waiting on it is released
                    // even when the action throws.
                    action.run();
                } finally {
                    latch.countDown();
                }
                return;
            }
            case 19:
                ((ValueConsumer) receiver).accept((Outcome) argument);
                return;
            case 20: {
                Iterable subscriptions = (List) receiver;
                ConstraintTracker tracker = (ConstraintTracker) argument;
                for (ConstraintSubscription subscription : (Iterable<ConstraintSubscription>) subscriptions) {
                    // The tracker's current state is read again for each subscription. Each one
                    // gets NotMet carrying its controller's reason when that controller reports
                    // the state as constrained, and the shared Met instance otherwise.
                    Object currentState = tracker.currentState;
                    ConstraintController controller = subscription.controller;
                    ConstraintsState state;
                    if (controller.isConstrained(currentState)) {
                        int reason = controller.getReason();
                        state = new ConstraintsNotMet(reason);
                    } else {
                        state = ConstraintsMet.INSTANCE;
                    }
                    StateChannel channel = subscription.channel;
                    channel.trySend(state);
                }
                return;
            }
            case 21: {
                BackgroundWorker worker = (BackgroundWorker) receiver;
                LoaderResult loaderResult = (LoaderResult) argument;
                worker.engine = new EngineHost(worker.applicationContext, null, new io.flutter.plugin.platform.PlatformViewsController(), true, false);
                EngineHost engine = worker.engine;
                if (engine != null) {
                    // The worker and the plugin are linked both ways only when a WorkPluginBridge
                    // is registered on the new engine. Otherwise workPlugin is left as it was.
                    EnginePlugin plugin = (EnginePlugin) ((HashMap) engine.pluginRegistry.plugins).get(WorkPluginBridge.class);
                    if (plugin instanceof WorkPluginBridge) {
                        WorkPluginBridge bridge = (WorkPluginBridge) plugin;
                        worker.workPlugin = bridge;
                        bridge.worker = worker;
                    }
                }
                Context context = worker.applicationContext;
                // A missing preference yields -1. The callback lookup then decides between failing
                // the work and running the Dart callback.
                long callbackHandle = context.getSharedPreferences("flutter_workmanager_plugin", Context.MODE_PRIVATE)
                        .getLong("dev.fluttercommunity.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY", -1L);
                FlutterCallbackInformation information = FlutterCallbackInformation.lookupCallbackInformation(callbackHandle);
                // With no callback information, or no Dart task name in the input data, the worker
                // completes with a FailureResult and no engine code runs.
                if (information == null) {
                    Completer completer = worker.completer;
                    if (completer != null) {
                        completer.set(new FailureResult());
                    }
                } else if (worker.workerParams.inputData.getString("dev.fluttercommunity.workmanager.DART_TASK") == null) {
                    Completer completer = worker.completer;
                    if (completer != null) {
                        completer.set(new FailureResult());
                    }
                } else {
                    String appBundlePath = loaderResult.paths.appBundlePath;
                    EngineHost engineHost = worker.engine;
                    if (engineHost != null) {
                        MessengerHandle messenger = engineHost.executor.messenger;
                        worker.backgroundChannel = new TaskChannel(Objects.requireNonNull(messenger));
                        DartRunner runner = engineHost.executor;
                        AssetManager assets = worker.applicationContext.getAssets();
                        MultiHandler callback = new MultiHandler(assets, appBundlePath, information);
                        // An already-running executor is only logged. In that case the channel is
                        // still replaced and the timeout is still armed below.
                        if (runner.running) {
                            Log.w("DartExecutor", "Attempted to run a DartExecutor that is already running.");
                        } else {
                            TraceSection.begin("DartExecutor#executeDartCallback");
                            try {
                                Objects.toString(callback);
                                runner.jni.runBundleAndSnapshotFromLibrary(appBundlePath, information.callbackName,
                                        information.callbackLibraryPath, assets, null, runner.entrypointArgs);
                                runner.running = true;
                            } catch (Throwable e1) {
                                try {
                                    Trace.endSection();
                                } catch (Throwable e2) {
                                    e1.addSuppressed(e2);
                                }
                                throw e1;
                            }
                            Trace.endSection();
                        }
                        Handler handler = worker.handler;
                        IndexedRunnable timeoutAction = new IndexedRunnable(9, worker);
                        // Holds the handler, the timeout action, an armed flag and the delayed
                        // runnable. The holder is stored on the worker.
                        TaskHolder timeout = new TaskHolder();
                        timeout.first = handler;
                        timeout.second = timeoutAction;
                        timeout.third = new AtomicBoolean(false);
                        timeout.fourth = new androidx.lifecycle.DeferredAction(12, timeout);
                        worker.timeout = timeout;
                        // Arm the 30 second timeout only once.
                        if (((AtomicBoolean) timeout.third).compareAndSet(false, true)) {
                            handler.postDelayed((androidx.lifecycle.DeferredAction) timeout.fourth, 30000L);
                        }
                    }
                }
                return;
            }
            case 22: {
                app.workmanager.WorkController runtime = (app.workmanager.WorkController) receiver;
                String name = (String) argument;
                // Watches work info for one unique name: a query over the work tables feeds a
                // mediator that maps rows through the work-info mapper and reports to a
                // NameObserver.
                WorkSpecQueries queries = runtime.database.workSpecDao();
                TableObserverRegistry observerRegistry = queries.db.getInvalidationTracker();
                String[] tables = {"WorkTag", "WorkProgress", "workspec", "workname"};
                WorkSpecQuery query = new WorkSpecQuery(name, queries, 1);
                observerRegistry.tableIds.resolve(tables);
                WorkController container = observerRegistry.container;
                WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) container.owner;
                TrackedQuery source = new TrackedQuery(workDatabase, container, tables, query);
                Mapper mapper = WorkSpecMappers.WORK_INFO_MAPPER;
                MessageBridge taskExecutor = runtime.taskExecutor;
                Object lock = new Object();
                MediatorLiveData mediator = new MediatorLiveData();
                LinkedEntryMap sources = new LinkedEntryMap();
                mediator.sources = sources;
                MappedObserver observer = new MappedObserver(taskExecutor, lock, mapper, mediator);
                MediatorLiveData.Source newSource = new MediatorLiveData.Source(source, observer);
                Object existing = null;
                // Mirrors MediatorLiveData.addSource. An absent source is appended at the tail of
                // the linked map, with size incremented and head set when the map is empty. A
                // present source is reused.
                MapEntry entry = sources.get(source);
                if (entry != null) {
                    existing = entry.value;
                } else {
                    MapEntry added = new MapEntry(source, newSource);
                    sources.size++;
                    MapEntry tail = sources.tail;
                    if (tail == null) {
                        sources.head = added;
                        sources.tail = added;
                    } else {
                        tail.next = added;
                        added.previous = tail;
                        sources.tail = added;
                    }
                }
                MediatorLiveData.Source existingSource = (MediatorLiveData.Source) existing;
                // Re-adding a source with a different observer throws. The same observer is
                // accepted without a second registration.
                if (existingSource != null && existingSource.observer != observer) {
                    Failures.throwWithMessage("This source was already added with the different observer");
                } else {
                    // The source is observed right away only if the mediator already has active
                    // observers; a new source on an inactive mediator is not observed here.
                    if (existingSource == null && mediator.activeCount > 0) {
                        source.observeForever(newSource);
                    }
                    NameObserver nameObserver = new NameObserver(name, 0);
                    mediator.observeForever(new ObserverAdapter(0, nameObserver));
                }
                return;
            }
            case 23:
                ((SuspendedCall) receiver).resumeOn((HandlerDispatcher) argument, Unit.INSTANCE);
                return;
            case 24: {
                MultiHandler bundle = (MultiHandler) receiver;
                StreamSink sink = (StreamSink) bundle.primary;
                // With no sink set, the value is dropped.
                if (sink != null) {
                    sink.success((Serializable) argument);
                }
                return;
            }
            case 25: {
                MultiHandler bundle = (MultiHandler) receiver;
                String message = (String) argument;
                StreamSink sink = (StreamSink) bundle.primary;
                if (sink != null) {
                    ValueTriple owner = sink.owner;
                    // The error is sent only while the sink is open and is still the current sink
                    // held by its owner, so a sink from an earlier subscription sends nothing.
                    if (!sink.closed.get() && ((AtomicReference) owner.second).get() == sink) {
                        ValueTriple channelInfo = (ValueTriple) owner.third;
                        ((MessageChannel) channelInfo.first)
                                .send((String) channelInfo.second, ((MessageCodec) channelInfo.third).encodeErrorEnvelope("MOBILE_SCANNER_BARCODE_ERROR", message, null));
                    }
                }
                return;
            }
            case 26: {
                ScannerSession session = (ScannerSession) receiver;
                List barcodes = (List) argument;
                MethodResult pendingResult = session.pendingResult;
                // The pending call is answered at most once and then cleared. A later result with
                // no pending call is dropped.
                if (pendingResult != null) {
                    pendingResult.success(MapBuilder.of(new KeyValue("name", "barcode"), new KeyValue("data", barcodes)));
                }
                session.pendingResult = null;
                return;
            }
            case 27: {
                ScannerSession session = (ScannerSession) receiver;
                String message = (String) argument;
                MethodResult pendingResult = session.pendingResult;
                // As with the barcode result, the error goes only to a pending call, which is then
                // cleared.
                if (pendingResult != null) {
                    pendingResult.error("MOBILE_SCANNER_BARCODE_ERROR", message, null);
                }
                session.pendingResult = null;
                return;
            }
            case 28: {
                MethodResult result = (MethodResult) receiver;
                // The reply map has eight top-level entries, with width and height nested under
                // size. For example, a texture id of 5 with a 1280 by 720 size yields textureId 5
                // and size {width 1280.0, height 720.0}, plus the orientation, torch, camera count
                // and direction values.
                KeyValue[] entries = new KeyValue[8];
                KeyValue[] sizeEntries = new KeyValue[2];
                CameraStartInfo startInfo = (CameraStartInfo) argument;
                Long textureId = startInfo.textureId;
                KeyValue textureEntry = new KeyValue("textureId", textureId);
                Double width = startInfo.width;
                sizeEntries[0] = new KeyValue("width", width);
                Double height = startInfo.height;
                sizeEntries[1] = new KeyValue("height", height);
                entries[0] = textureEntry;
                Map size = MapBuilder.of(sizeEntries);
                entries[1] = new KeyValue("size", size);
                String naturalDeviceOrientation = startInfo.naturalDeviceOrientation;
                entries[2] = new KeyValue("naturalDeviceOrientation", naturalDeviceOrientation);
                Boolean handlesCropAndRotation = startInfo.handlesCropAndRotation;
                entries[3] = new KeyValue("handlesCropAndRotation", handlesCropAndRotation);
                Integer sensorOrientation = startInfo.sensorOrientation;
                entries[4] = new KeyValue("sensorOrientation", sensorOrientation);
                Integer currentTorchState = startInfo.currentTorchState;
                entries[5] = new KeyValue("currentTorchState", currentTorchState);
                Integer numberOfCameras = startInfo.numberOfCameras;
                entries[6] = new KeyValue("numberOfCameras", numberOfCameras);
                Integer cameraDirection = startInfo.cameraDirection;
                entries[7] = new KeyValue("cameraDirection", cameraDirection);
                result.success(MapBuilder.of(entries));
                return;
            }
            default: {
                Exception error = (Exception) receiver;
                MethodResult result = (MethodResult) argument;
                // Each known scanner exception maps to its own error code and message. Any other
                // exception is reported with the generic code.
                if (error instanceof AlreadyStartedException) {
                    result.error("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null);
                } else if (error instanceof CameraOpenException) {
                    result.error("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null);
                } else if (error instanceof NoCameraException) {
                    result.error("MOBILE_SCANNER_NO_CAMERA_ERROR", "No cameras available.", null);
                } else {
                    result.error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null);
                }
                return;
            }
        }
    }
}
