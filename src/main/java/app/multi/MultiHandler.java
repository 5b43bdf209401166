/*
 * Bundles many unrelated handlers into one class. Each constructor sets kind and fills primary and
 * secondary with the objects that kind works on, and each method casts those two slots to the
 * types it needs. The methods cover a permission method channel, key events forwarded as maps over
 * a message bridge, camera zoom requests, stream-specification resolution, opening a camera,
 * one-time and periodic work scheduling with BackgroundWorker, transport-backend discovery from
 * service metadata, glyph checks and capture-session callbacks. Only the MultiHandler(int)
 * constructor, handleResult, onFailure and toString branch on kind; other methods assume the
 * matching constructor ran, and a slot holding another type makes their casts throw
 * ClassCastException. setEventSink and onCancel write primary, while getBackendFactory and
 * putAnnotation fill secondary lazily, so they share state with anything else that reads those
 * slots.
 */
package app.multi;

import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.location.LocationManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.Pair;
import android.util.Range;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.KeyEvent;

import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk;
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk;
import androidx.lifecycle.DeferredAction;
import androidx.work.impl.WorkDatabase;

import app.async.JobHandle;
import app.async.PendingResult;

import app.attributes.AttributeSettings;

import app.callbacklists.CallbackList;

import app.callbacks.ResultCallback;

import app.camera.AttachedSurface;
import app.camera.CameraInfoSource;
import app.camera.ConfigFactory;
import app.camera.OptionBundle;
import app.camera.OptionReader;
import app.camera.SizeDefinition;
import app.camera.SpecResult;
import app.camera.StreamSpecification;
import app.camera.SurfaceHint;
import app.camera.SurfaceSetting;
import app.camera.UseCaseConfigs;
import app.camera.UseCaseOptions;

import app.camera.core.TaskQueue;

import app.camerapipe.CameraProperties;
import app.camerapipe.ControlType;
import app.camerapipe.PipeCaptureSession;
import app.camerapipe.PreviewSizeCache;
import app.camerapipe.RequestControl;
import app.camerapipe.SessionState;

import app.channels.KeyEventChannel;
import app.channels.PluginResult;

import app.checks.ArgumentChecks;

import app.collections.ArrayLists;
import app.collections.EmptyItems;
import app.collections.EmptyKeys;
import app.collections.EmptyValues;
import app.collections.IntArrays;
import app.collections.Iterables;
import app.collections.ListOps;
import app.collections.MapSizes;

import app.compat.PackageCompat;

import app.config.NamedAttributes;

import app.defaults.DefaultConfig;

import app.dualholders.DualNodeHolder;

import app.dualprocessing.DualSurfaceState;

import app.emoji.GlyphChecker;
import app.emoji.GlyphRun;
import app.emoji.GlyphSpan;

import app.equality.Equality;

import app.futures.ListenableResult;

import app.helpers.ActivityPermissions;
import app.helpers.CallInfo;
import app.helpers.FutureLauncher;
import app.helpers.Logs;
import app.helpers.ManifestChecks;
import app.helpers.OperationLauncher;
import app.helpers.Requirements;
import app.helpers.SingleLists;
import app.helpers.StateFlows;
import app.helpers.TargetNames;
import app.helpers.UseCaseInspector;
import app.helpers.WorkInputs;

import app.highspeed.HighSpeedResolver;

import app.holders.NodeHolder;

import app.input.KeyResultHandler;

import app.keys.CharacterCombiner;
import app.keys.KeyResponder;

import app.lambdas.ArgsCallable;
import app.lambdas.ArgsFunction;

import app.listeners.ListenerRegistry;

import app.metadata.CameraIds;
import app.metadata.MetadataSource;
import app.metadata.RequestTag;
import app.metadata.ResultSource;

import app.permissions.PermissionRequester;

import app.pipe.CallbackRelay;
import app.pipe.CameraConfigProvider;
import app.pipe.ComboCheckMode;
import app.pipe.ComboSettings;
import app.pipe.CombinationRegistry;
import app.pipe.SupportedCombination;
import app.pipe.TextJoin;

import app.plugin.CallHandler;
import app.plugin.EventEmitter;
import app.plugin.EventStreamHandler;
import app.plugin.Messenger;

import app.prefs.PreferenceRelay;

import app.processing.OutputSettings;
import app.processing.SurfaceNodeState;
import app.processing.SurfaceOutputHandle;

import app.providers.CameraManagerSource;

import app.quirks.QuirkLookup;

import app.scopes.ScopeToken;

import app.shared.SharedTool;

import app.sharing.StreamSharingCase;

import app.stabilization.StabilizationMode;

import app.state.StateChecks;

import app.store.StoreHandle;
import app.store.StoreSource;

import app.streams.ResolvedConfig;
import app.streams.StreamConfigs;
import app.streams.StreamSpecResult;

import app.support.ManifestPermissions;
import app.support.RectSizes;

import app.tables.FlatTable;

import app.tasks.IndexedTask;

import app.textwatch.GlyphEditableFactory;
import app.textwatch.GlyphTextWatcher;

import app.threads.CameraThreads;

import app.widgets.GlyphEditText;

import app.work.Backoff;
import app.work.OneTimeBuilder;
import app.work.OneTimeRequest;
import app.work.OperationTracer;
import app.work.PeriodicBuilder;
import app.work.PeriodicPolicy;
import app.work.PeriodicRequest;
import app.work.QuotaPolicy;
import app.work.RequestBuilder;
import app.work.UniqueWorkPolicy;
import app.work.WorkConstraints;
import app.work.WorkData;
import app.work.WorkLogger;

import app.workconvert.DispatcherState;
import app.workconvert.NameQuery;
import app.workconvert.WorkConversions;

import app.workmanager.PeriodicUpdater;
import app.workmanager.UniqueEnqueue;
import app.workmanager.WorkController;

import app.workmanager.background.DynamicRangeInfo;
import app.workmanager.background.MessageBridge;
import app.workmanager.background.TaskRunnable;
import app.workmanager.background.UseCaseBase;

import app.workplugin.BackoffSettings;
import app.workplugin.BackoffType;
import app.workplugin.OneTimePolicy;
import app.workplugin.OneTimeTaskRequest;
import app.workplugin.PeriodicMode;
import app.workplugin.PeriodicTaskRequest;
import app.workplugin.QuotaMode;
import app.workplugin.TaskConstraints;
import app.workplugin.TaskOptions;

import app.workspec.WorkSpecRecord;

import app.zoom.ZoomSupport;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import dev.fluttercommunity.workmanager.BackgroundWorker;

import io.flutter.view.FlutterCallbackInformation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

// Shared handler whose behaviour depends on kind; primary and secondary hold the state for that kind.
public final class MultiHandler
implements ZoomSupport,CallHandler,ResultCallback,EventStreamHandler,KeyResponder,StoreHandle
{

    /**
     * Static, so a handler stored here is shared across the whole process; this class only
     * declares the field and never assigns it.
     */
    public static MultiHandler instance;

    /**
     * Fixed at construction and never changed. The MultiHandler(int) constructor, handleResult,
     * onFailure and toString switch on it; every other method ignores it and casts primary and
     * secondary directly.
     */
    public final int kind;
    /**
     * First state slot, typed by kind: a Context for kinds 1, 2 and 15, a KeyEventChannel for 16,
     * the bundle path String for 23, a CameraManagerSource for 22. setEventSink replaces it with a
     * sink and onCancel sets it to null.
     */
    public Object primary;
    /**
     * Second state slot, typed by kind: the WorkController for kind 2, the PermissionRequester for
     * kind 15, a CharacterCombiner for 16, CameraThreads for 22. getBackendFactory and
     * putAnnotation fill it on first use when it is null.
     */
    public Object secondary;
    // Kind 1: the preferences hold their listener weakly, so the handler keeps its relay.
    Object relay;

    /**
     * Builds the state for kinds that need no outside objects. A kind not listed in the switch,
     * including the numbers used by the other constructors, falls to default and gets an empty
     * SparseIntArray and DefaultConfig.DEFAULT. Kind 20 leaves both slots null.
     */
    public MultiHandler (int kind) {
        this.kind = kind;
        switch(kind){
            case 8:{
                // Kind 8 looks up two quirk classes once, at construction, through
                // QuirkLookup.current and keeps each result in its own slot.
                this.primary = QuirkLookup.current.find(
                        ImageCaptureFailedForSpecificCombinationQuirk.class
                );
                this.secondary = QuirkLookup.current.find(
                        PreviewGreenTintQuirk.class
                );
            }break;
            case 9:{
                this.primary = new HashMap();
                this.secondary = new HashMap();
            }break;
            case 11:{
                // Kind 11 pairs a new PipeCaptureSession with a state flow whose first value is
                // EmptyItems.INSTANCE.
                this.primary = new PipeCaptureSession();
                this.secondary = StateFlows.create(EmptyItems.INSTANCE);
            }break;
            case 12:{
                // Kind 12 gives its SessionState a flow of its own that also starts from
                // EmptyItems.INSTANCE. It then nests a fresh kind-11 handler as secondary, so that
                // handler owns a separate session and flow.
                SessionState sessionState = new SessionState();
                sessionState.state = StateFlows.create(EmptyItems.INSTANCE);
                this.primary = sessionState;
                this.secondary = new MultiHandler(11);
            }break;
            case 17:{
                // Kind 17 starts with an empty LongSparseArray and an empty PriorityQueue.
                this.primary = new LongSparseArray();
                this.secondary = new PriorityQueue();
            }break;
            case 18:{
                // Kind 18 holds the shared empty key and value singletons rather than new
                // collections.
                this.primary = EmptyKeys.INSTANCE;
                this.secondary = EmptyValues.INSTANCE;
            }break;
            case 20:{
            }break;
            case 26:{
                // Kind 26 pairs a ReentrantLock with a LinkedHashMap that keeps insertion order;
                // the StoreSource constructor creates one of these as its secondary.
                this.primary = new ReentrantLock();
                this.secondary = new LinkedHashMap();
            }break;
            default:{
                this.primary = new SparseIntArray();
                this.secondary = DefaultConfig.DEFAULT;
            }break;
        }
    }


    /**
     * Deletes a whole GlyphSpan in one key press when the cursor touches it, and returns true only
     * when a deletion happened. With forDelete true, a span that starts at the cursor is removed;
     * with forDelete false, a span that ends at the cursor is removed. A span that merely contains
     * the cursor is removed in either mode. Only the first span that qualifies is deleted.
     */
    public static boolean deleteSpanAtCursor(Editable text, KeyEvent event, boolean forDelete) {
        GlyphSpan[] spans;
        // Any held modifier makes the method return false, so the key goes to its normal handling.
        if(KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            int selectionStart = Selection.getSelectionStart(text);
            int selectionEnd = Selection.getSelectionEnd(text);
            // Only a collapsed selection counts, meaning a cursor with start equal to end.
            // Selection returns -1 when the text has no selection, and an empty span array means
            // there is nothing at the cursor to delete.
            if(
                    selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd && (spans =
                    text.getSpans(
                            selectionStart, selectionEnd, GlyphSpan.class
                    )) != null && spans.length > 0){
                for(GlyphSpan span: spans) {
                    int spanStart = text.getSpanStart(span);
                    int spanEnd = text.getSpanEnd(span);
                    // Example with a span covering 3 to 5: forDelete false with the cursor at 5
                    // matches spanEnd and deletes 3..5, and forDelete true with the cursor at 3
                    // matches spanStart. A cursor at 5 with forDelete true is not strictly inside
                    // the span, so it falls through to the next span.
                    if(forDelete && spanStart != selectionStart || !forDelete && spanEnd != selectionStart) {
                        // The cursor is strictly inside the span, so whichever direction is used,
                        // the span goes as a unit; e.g. a cursor at 4 in a span covering 3 to 5
                        // deletes 3..5.
                        if(selectionStart > spanStart && selectionStart < spanEnd) {
                            text.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                    else {
                        text.delete(spanStart, spanEnd);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * secondary holds the zoom Range; its upper bound becomes the maximum, e.g. a range of 1.0 to
     * 8.0 gives 8.0.
     */
    @Override
    public float getMaxZoom() {
        Range range=(Range)this.secondary;
        return ((Number)range.getUpper()).floatValue();
    }


    /**
     * Reads SENSOR_INFO_ACTIVE_ARRAY_SIZE from the camera metadata stored in the CameraProperties
     * in primary.
     */
    @Override
    public Rect getSensorActiveArraySize() {
        MetadataSource metaData = ((CameraProperties) this.primary).metadata;
        return metaData.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
    }



    /**
     * Only ACTION_DOWN and ACTION_UP are forwarded; any other action is answered as not
     * handled at once. combine runs for both down and up events. defaultHandler, wrapped in two
     * CallbackRelay objects, is the reply callback for the send.
     */
    @Override
    public void onKeyEvent(KeyEvent keyEvent, KeyResultHandler defaultHandler) {
        int action = keyEvent.getAction();
        if(action == KeyEvent.ACTION_DOWN || action == KeyEvent.ACTION_UP){
            // Only DOWN and UP get past the outer test, so anything other than DOWN is an UP here.
            boolean isKeyUp = action != KeyEvent.ACTION_DOWN;
            // combine sees the Unicode value of every down and up event this handler forwards, and
            // its Character is sent as the "character" field.
            Character s=((CharacterCombiner)this.secondary).combine(keyEvent.getUnicodeChar());
            KeyEventChannel channel = (KeyEventChannel)this.primary;
            CallbackRelay relay = new CallbackRelay(16, defaultHandler);
            MessageBridge bridge = channel.bridge;
            HashMap map = new HashMap<>();
            map.put("type", isKeyUp ? "keyup" : "keydown");
            map.put("keymap", "android");
            map.put("flags", keyEvent.getFlags());
            // plainCodePoint passes meta state 0, so modifiers are ignored, while codePoint uses
            // the event's own meta state; for Shift+A they are 97 and 65.
            map.put("plainCodePoint", keyEvent.getUnicodeChar(0));
            map.put("codePoint", keyEvent.getUnicodeChar());
            map.put("keyCode", keyEvent.getKeyCode());
            map.put("scanCode", keyEvent.getScanCode());
            map.put("metaState", keyEvent.getMetaState());
            map.put("character", s.toString());
            map.put("source", keyEvent.getSource());
            map.put("deviceId", keyEvent.getDeviceId());
            map.put("repeatCount", keyEvent.getRepeatCount());
            // The reply path is a kind-4 CallbackRelay around the kind-16 relay that holds
            // defaultHandler. So for DOWN and UP events defaultHandler is not called here, only
            // through that reply.
            bridge.send(map, new CallbackRelay(4, relay));
        }else{
            // The caller is told at once that the event was not consumed; nothing is sent on the
            // channel.
            defaultHandler.onKeyHandled(false);
        }
    }

    /**
     * Receives the SurfaceOutputHandle for a downstream node. Kind 13 reads a SurfaceNodeState
     * from a NodeHolder, and every other kind reads a DualSurfaceState from a DualNodeHolder;
     * otherwise the two paths are the same.
     */
    @Override
    public void handleResult(Object obj) {
        switch(this.kind){
            case 13: {
                SurfaceOutputHandle output = (SurfaceOutputHandle) obj;
                // getClass() throws NullPointerException for a null output before any node state
                // is read.
                output.getClass();
                SurfaceNodeState state = (SurfaceNodeState) ((NodeHolder) this.secondary).value;
                // A released node must not take new work, so the output is closed right away
                // rather than scheduled.
                if (state.released.get()) {
                    output.close();
                } else {
                    // The live node runs an IndexedTask of index 6 carrying state and output; the
                    // dual path below uses index 10. Both pass a DeferredAction of index 15 on the
                    // same output as the second argument to execute.
                    IndexedTask task = new IndexedTask(6, state, output);
                    state.execute(task, new DeferredAction(15, output));
                }
            }break;
            default: {
                SurfaceOutputHandle output = (SurfaceOutputHandle) obj;
                output.getClass();
                DualSurfaceState state = (DualSurfaceState) ((DualNodeHolder) this.secondary).value;
                if (state.released.get()) {
                    output.close();
                } else {
                    IndexedTask task = new IndexedTask(10, state, output);
                    state.execute(task, new DeferredAction(15, output));
                }
            }break;
        }
    }

    /**
     * Handles permission-channel calls by method name, reading the Context from primary and the
     * PermissionRequester from secondary; unknown names get notImplemented. Every branch answers
     * through result, except a requestPermissions call that still has runtime requests pending,
     * which leaves its answer to the callback stored on the requester.
     */
    @Override
    public void onMethodCall(CallInfo call, PluginResult result) {
        final Context applicationContext = (Context) this.primary;
        final PermissionRequester permissionManager = (PermissionRequester) secondary;
        String method = call.method;
        Object argument = call.arguments;
        switch (method) {
            case "requestPermissions":{
                final CallbackRelay callbackRelay = new CallbackRelay(15, result);
                // Only one request may run at a time. A nonzero pending count means an earlier
                // request is still waiting for the system's answer.
                if(permissionManager.pendingRequestCount > 0){
                    result.error("PermissionHandler.PermissionManager"
                            , "A request for permissions is already running, please wait for it to finish before doing another request (note that you can request multiple permissions at the same time)."
                            , null
                    );
                    return;
                }
                if(permissionManager.activity == null){
                    Log.d("permissions_handler", "Unable to detect current Activity.");
                    result.error("PermissionHandler.PermissionManager"
                            ,"Unable to detect current Android Activity.",null
                    );
                    return;
                }
                // The callback, results map and count are reset only after both guards pass, so a
                // rejected call leaves the running request's state as it was.
                permissionManager.callback = callbackRelay;
                permissionManager.requestResults = new HashMap();
                permissionManager.pendingRequestCount = 0;
                final ArrayList list = new ArrayList();
                List<Integer> requested = (List<Integer>) argument;
                for(final java.util.Iterator iterator = requested.iterator(); iterator.hasNext(); ){
                    final Integer permission = (Integer)iterator.next();
                    // Status 1 from checkStatus goes straight into the results and the group is
                    // not asked for again. The containsKey test keeps the first entry when a group
                    // appears twice in the argument list.
                    final int status = permissionManager.checkStatus(permission.intValue());
                    if(status == 1){
                        if(!permissionManager.requestResults.containsKey(permission)){
                            permissionManager.requestResults.put(permission, 1);
                        }
                    }else{
                        // forGroup gives the manifest permission strings for the numeric group on
                        // this activity. A null or empty list sends the group to the outer else,
                        // which records a result without asking.
                        final ArrayList permissions = ManifestPermissions.forGroup(permissionManager.activity, permission);
                        if(permissions != null && !permissions.isEmpty()){
                            // Some groups are handled by launching a settings screen instead of
                            // the runtime dialog. Each has its own request code from 209 to 214,
                            // and some only from a minimum API level; below that level the group
                            // falls through to the runtime path.
                            if(permission.intValue() == 16){
                                permissionManager.launchSettingsRequest(209, "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                            }else if(Build.VERSION.SDK_INT >= 30 && permission.intValue() == 22){
                                permissionManager.launchSettingsRequest(210, "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                            }else if(permission.intValue() == 23){
                                permissionManager.launchSettingsRequest(211, "android.settings.action.MANAGE_OVERLAY_PERMISSION");
                            }else if(Build.VERSION.SDK_INT >= 26 && permission.intValue() == 24){
                                permissionManager.launchSettingsRequest(212, "android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                            }else if(permission.intValue() == 27){
                                permissionManager.launchSettingsRequest(213, "android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS");
                            }else if(Build.VERSION.SDK_INT >= 31 && permission.intValue() == 34){
                                permissionManager.launchSettingsRequest(214, "android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                            }else{
                                // Groups 37 and 0 ask for calendar write and read, adding 2 to the
                                // count, but only when calendarPermissionsDeclared is true.
                                // Otherwise the group is recorded as 0 without any dialog.
                                if(permission.intValue() != 37 && permission.intValue() != 0){
                                    list.addAll(permissions);
                                    // The count grows by the number of strings, e.g. a group with
                                    // three manifest entries adds 3. Only runtime strings add to
                                    // it, and the count decides below whether an answer is sent
                                    // now.
                                    permissionManager.pendingRequestCount += permissions.size();
                                }else if(permissionManager.calendarPermissionsDeclared()){
                                    list.add("android.permission.WRITE_CALENDAR");
                                    list.add("android.permission.READ_CALENDAR");
                                    permissionManager.pendingRequestCount += 2;
                                }else{
                                    permissionManager.requestResults.put(permission, Integer.valueOf(0));
                                }
                            }
                        }else{
                            // A group with no manifest strings is answered without a dialog: group
                            // 22 gets 2 below API 30 and 0 from API 30, and every other group gets
                            // 0. An earlier entry for the same group is kept.
                            if(!permissionManager.requestResults.containsKey(permission)){
                                permissionManager.requestResults.put(permission, Integer.valueOf(0));
                                if(permission.intValue() == 22){
                                    if(Build.VERSION.SDK_INT < 30){
                                        permissionManager.requestResults.put(permission, Integer.valueOf(2));
                                    }else{
                                        permissionManager.requestResults.put(permission, Integer.valueOf(0));
                                    }
                                }else{
                                    permissionManager.requestResults.put(permission, Integer.valueOf(0));
                                }
                            }
                        }
                    }
                }
                // All runtime strings go out in one system request with request code 24; an empty
                // list sends nothing.
                if(list.size() > 0){
                    String[] array = (String[])list.toArray(new String[0]);
                    ActivityPermissions.request(permissionManager.activity, array, 24);
                }
                CallbackRelay pendingCallback = permissionManager.callback;
                // When nothing is pending, because every group was answered from checkStatus,
                // defaults or settings launches, the collected map is returned now. Otherwise the
                // stored callback answers once the system results arrive.
                if(pendingCallback != null && permissionManager.pendingRequestCount == 0){
                    HashMap hashmap = permissionManager.requestResults;
                    PluginResult pendingResult = (PluginResult)pendingCallback.callback;
                    pendingResult.success(hashmap);
                }
            }break;
            case "openAppSettings":{
                if(applicationContext == null){
                    Log.d("permissions_handler", "Context cannot be null.");
                    result.error("PermissionHandler.AppSettingsManager"
                            , "Android context cannot be null.", null);
                    return;
                }
                try{
                    final Intent localIntent = new Intent();
                    // Opens this app's details page in system settings; the data URI is "package:"
                    // plus the package name, e.g. package:com.example.app.
                    localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    localIntent.addCategory("android.intent.category.DEFAULT");
                    localIntent.setData(Uri.parse(String.format("package:%s", applicationContext.getPackageName())));
                    // FLAG_ACTIVITY_NEW_TASK is needed when starting an activity from a Context
                    // that is not an Activity. FLAG_ACTIVITY_NO_HISTORY and
                    // FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS keep the settings page out of the back
                    // stack and recents.
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    localIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    applicationContext.startActivity(localIntent);
                    result.success(Boolean.valueOf(true));
                    return;
                }catch(Exception ignored){
                    // Any exception while building or starting the intent, such as no activity to
                    // handle it, is reported as false rather than as an error.
                    result.success(Boolean.valueOf(false));
                }
            }break;
            case "checkServiceStatus":{
                // The argument is parsed from its string form, so both an Integer and a numeric
                // String work. A non-numeric value throws NumberFormatException before the context
                // check.
                final int parseInt = Integer.parseInt(argument.toString());
                if(applicationContext == null){
                    Log.d("permissions_handler", "Context cannot be null.");
                    result.error("PermissionHandler.ServiceManager", "Android context cannot be null.", null);
                    return;
                }
                // Groups 3, 4 and 5 share the location check in the final else. 21 checks the
                // Bluetooth adapter, 8 the phone, 16 always answers 1, and any other group answers
                // 2.
                if(parseInt != 3 && parseInt != 4 && parseInt != 5){
                    if(parseInt == 21){
                        // Answers 1 when the default Bluetooth adapter is enabled and 0 otherwise.
                        if(((BluetoothManager)applicationContext.getSystemService("bluetooth")).getAdapter().isEnabled()){
                            result.success(Integer.valueOf(1));
                        }else{
                            result.success(Integer.valueOf(0));
                        }
                    }else if(parseInt == 8){
                        final PackageManager packageManager = applicationContext.getPackageManager();
                        // Status 2 is returned when the device cannot place calls at all: no
                        // telephony feature, no radio, or no activity that handles ACTION_CALL.
                        if(!packageManager.hasSystemFeature("android.hardware.telephony")){
                            result.success(Integer.valueOf(2));
                        }else{
                            final TelephonyManager obj = (TelephonyManager)applicationContext.getSystemService("phone");
                            // A device with the telephony feature but no radio counts as not
                            // applicable.
                            if(obj == null || obj.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE){
                                result.success(Integer.valueOf(2));
                            }else{
                                final Intent localIntent2 = new Intent("android.intent.action.CALL");
                                localIntent2.setData(Uri.parse("tel:123123"));
                                // From API 33 the resolve flags come from
                                // PackageCompat.defaultResolveFlags(); older levels use the int
                                // overload with 0.
                                List intentService = Build.VERSION.SDK_INT >= 33 ?  packageManager.queryIntentActivities(localIntent2, PackageCompat.defaultResolveFlags()) : packageManager.queryIntentActivities(localIntent2, 0);
                                if(intentService.isEmpty()){
                                    result.success(Integer.valueOf(2));
                                }else{
                                    // Any state but SIM_STATE_READY, including no SIM, answers
                                    // 0.
                                    if(obj.getSimState() != TelephonyManager.SIM_STATE_READY){
                                        result.success(Integer.valueOf(0));
                                    }else{
                                        result.success(Integer.valueOf(1));
                                    }
                                }
                            }
                        }

                    }else if(parseInt == 16){
                        result.success(Integer.valueOf(1));
                    }else{
                        result.success(Integer.valueOf(2));
                    }
                }else {
                    int serviceStatus = 0;
                    // From API 28 LocationManager.isLocationEnabled gives the answer. Older levels
                    // read the secure location_mode setting, where any nonzero mode counts as
                    // enabled; a missing setting is printed and leaves the status at 0.
                    if (Build.VERSION.SDK_INT >= 28) {
                        LocationManager systemService = applicationContext.getSystemService(LocationManager.class);
                        if (systemService != null && systemService.isLocationEnabled()) {
                            serviceStatus = 1;
                        }
                    } else {
                        try {
                            int locationMode = Settings.Secure.getInt(applicationContext.getContentResolver(), "location_mode");
                            if (locationMode != 0) {
                                serviceStatus = 1;
                            }
                        } catch (Settings.SettingNotFoundException e2) {
                            e2.printStackTrace();
                        }
                    }
                    result.success(Integer.valueOf(serviceStatus));
                }
            }break;
            case "shouldShowRequestPermissionRationale":{
                final int parseInt = Integer.parseInt(argument.toString());
                final Activity activity = permissionManager.activity;
                if(activity == null){
                    Log.d("permissions_handler", "Unable to detect current Activity.");
                    result.error(
                            "PermissionHandler.PermissionManager"
                            , "Unable to detect current Android Activity.", null
                    );
                    return;
                }
                // Only the first manifest string of the group is tested for rationale. A null list
                // and an empty list both answer false, each with its own log line.
                ArrayList permissions = ManifestPermissions.forGroup(activity, parseInt);
                if(permissions == null){
                    Log.d("permissions_handler", "No android specific permissions needed for: " + parseInt);
                    result.success(Boolean.valueOf(false));
                    return;
                }
                if(permissions.isEmpty()){
                    Log.d("permissions_handler", "No permissions found in manifest for: " + parseInt + " no need to show request rationale");
                    result.success(Boolean.valueOf(false));
                    return;
                }
                result.success(ActivityPermissions.shouldShowRationale(permissionManager.activity, (String)permissions.get(0)));
            }break;
            case "checkPermissionStatus":{
                // Answers with checkStatus's integer directly; unlike the request path, no
                // Activity is needed here.
                result.success(permissionManager.checkStatus(Integer.parseInt(argument.toString())));
            }break;
            default:{
                result.notImplemented();
            }break;
        }
    }

    @Override
    public float getMinZoom() {
        // The lower bound of the zoom Range becomes the minimum, e.g. a range of 1.0 to 8.0 gives
        // 1.0.
        Range range=(Range)this.secondary;
        return ((Number)range.getLower()).floatValue();
    }

    /**
     * Pairs the String in primary with an unmodifiable copy of the HashMap in secondary, so later
     * changes to the handler's map do not show in the result; a null map becomes an empty one.
     */
    public NamedAttributes buildCallbackConfig() {
        return new NamedAttributes(
                (String)this.primary
                , this.secondary == null? Collections.emptyMap(): Collections.unmodifiableMap(new HashMap((HashMap)this.secondary))
        );
    }



    /**
     * Builds a zoom request for the new ratio and submits it through captureConfig. The ratio is
     * checked against the bounds from getMinZoom and getMaxZoom first, and a failed check returns
     * null.
     */
    @Override
    public PendingResult createZoomRequest(float newRatio, RequestControl captureConfig) {
        captureConfig.getClass();
        float minZoom = this.getMinZoom();
        // The ratio must lie between the minimum and maximum, both ends included. With a range of
        // 1.0 to 10.0, 0.5 and 12.0 fail while 1.0 and 10.0 pass; NaN fails as well, because every
        // comparison with it is false.
        if(!(newRatio <= this.getMaxZoom() && minZoom <= newRatio)) {
            ArgumentChecks.fail("Failed requirement.");
            return null;
        }

        // The map starts with room for one entry, sized through MapSizes.capacity(1); from API 34
        // it may get a second entry.
        Map mutableMap = new LinkedHashMap(MapSizes.capacity(1));
        mutableMap.put(CaptureRequest.CONTROL_ZOOM_RATIO, newRatio);
        // From API 34, CONTROL_SETTINGS_OVERRIDE is set to CONTROL_SETTINGS_OVERRIDE_ZOOM, but only
        // when the camera lists it among its available settings overrides.
        if(Build.VERSION.SDK_INT >= 34) {
            MetadataSource metaData = ((CameraProperties) this.primary).metadata;
            metaData.getClass();
            int [] ints=metaData.get(CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES);
            if(ints != null && IntArrays.contains(CameraMetadata.CONTROL_SETTINGS_OVERRIDE_ZOOM, ints)) {
                mutableMap.put(CaptureRequest.CONTROL_SETTINGS_OVERRIDE, Integer.valueOf(CameraMetadata.CONTROL_SETTINGS_OVERRIDE_ZOOM));
            }
        }
        // Both parameters go out in a single submitParameters call, so the override and the ratio
        // reach the request together.
        return RequestControl.submitParameters(captureConfig, mutableMap);
    }

    /**
     * Clears the same keys that createZoomRequest may set: the zoom ratio always, and the
     * settings-override key from API 34, even if this camera never set it. ControlType.DEFAULT is
     * passed as the control type.
     */
    @Override
    public PendingResult getRequestKeys(RequestControl captureConfig) {
        captureConfig.getClass();
        List listOf = ArrayLists.of(new CaptureRequest.Key[]{CaptureRequest.CONTROL_ZOOM_RATIO});
        if(Build.VERSION.SDK_INT >= 34) {
            listOf.add(CaptureRequest.CONTROL_SETTINGS_OVERRIDE);
        }
        return captureConfig.clearParameters(listOf, ControlType.DEFAULT);
    }


    /**
     * Works out stream specifications for one camera. Already attached use cases keep their
     * current specs and take part in the combination check as AttachedSurfaces, while every use
     * case in allUseCases gets a new spec from the camera's SupportedCombination. The result maps
     * use case to spec, with new specs overriding attached ones, plus the frame-drop factor. A
     * failed precondition goes through ArgumentChecks or StateChecks and the method returns null.
     */
    public StreamSpecResult resolveStreamSpecs(
             int surfaceConfigTransactionState
            , CameraInfoSource cameraInfoInternal
            , ArrayList allUseCases
            , ArrayList attachedUseCases
            , UseCaseConfigs newUseCaseConfigs
            , Range expectedFpsRange
            , boolean isFeatureComboInvocation
    ) {
        // Boxed zero is the default for the session-type and priority options read below.
        Integer zero = 0;
        cameraInfoInternal.getClass();
        newUseCaseConfigs.getClass();
        expectedFpsRange.getClass();
        ArrayList attachedSurfaces = new ArrayList();
        String cameraId = cameraInfoInternal.cameraId();
        Map attachedSpecs = new LinkedHashMap();
        Map surfaceToUseCase = new LinkedHashMap();
        int size = attachedUseCases.size();
        // First pass: each attached use case becomes an AttachedSurface holding its surface
        // setting, format, size, dynamic range, capture types, session type and frame-rate
        // settings. The loop also remembers the use case behind each surface and its current spec.
        for (int i = 0; i < size; i++) {
            UseCaseBase attachedUseCase = (UseCaseBase) attachedUseCases.get(i);
            StreamSpecification attachedStreamSpec = attachedUseCase.attachedSpec;
            // An attached use case must already have a spec and a resolution; either being null
            // ends the call.
            if (attachedStreamSpec == null) {
                ArgumentChecks.fail("Attached stream spec cannot be null for already attached use cases.");
                return null;
            }
            CombinationRegistry registry = (CombinationRegistry) this.secondary;
            if (registry == null) {
                StateChecks.fail("Required value was null.");
                return null;
            }
            int inputFormat = attachedUseCase.currentConfig.inputFormat();
            Size resolution = attachedUseCase.attachedResolution();
            if (resolution == null) {
                ArgumentChecks.fail("Attached surface resolution cannot be null for already attached use cases.");
                return null;
            }
            SurfaceHint surfaceHint = attachedUseCase.currentConfig.surfaceHint();
            // The camera id is checked first, then the entry is read under registry.lock. The
            // second null test covers an entry that was removed between the two steps or was
            // stored as null.
            boolean containsKey = ((Map) registry.combinations).containsKey(cameraId);
            Requirements.check("No such camera id in supported combination list: ".concat(cameraId), containsKey);
            SupportedCombination combination;
            synchronized (registry.lock) {
                combination = (SupportedCombination) ((Map) registry.combinations).get(cameraId);
            }
            if (combination == null) {
                ArgumentChecks.fail("No such camera id in supported combination list: ".concat(cameraId));
                return null;
            }
            // transformSurfaceConfig maps format, resolution and hint to a SurfaceSetting under
            // the given transaction state.
            SurfaceSetting surfaceSetting = combination.transformSurfaceConfig(surfaceConfigTransactionState, inputFormat, resolution, surfaceHint);
            int format = attachedUseCase.currentConfig.inputFormat();
            Size attachedSize = attachedUseCase.attachedResolution();
            attachedSize.getClass();
            DynamicRangeInfo dynamicRange = attachedStreamSpec.dynamicRange;
            ArrayList captureTypes = new ArrayList();
            // A StreamSharingCase contributes the capture type of each child, in the iteration
            // order of its HashSet; any other use case contributes only its own.
            if (attachedUseCase instanceof StreamSharingCase) {
                for (UseCaseBase child : (HashSet<UseCaseBase>) ((StreamSharingCase) attachedUseCase).children.members) {
                    captureTypes.add(child.currentConfig.captureType());
                }
            } else {
                captureTypes.add(attachedUseCase.currentConfig.captureType());
            }
            OptionBundle implementationOptions = attachedStreamSpec.options;
            // Unset options fall back to session type 0, target rate FRAME_RATE_UNSPECIFIED and a
            // non-strict frame rate.
            int sessionType = (Integer) attachedUseCase.currentConfig.retrieve(UseCaseOptions.SESSION_TYPE_OPTION, zero);
            OptionReader reader = attachedUseCase.currentConfig;
            Range unspecifiedRange = StreamSpecification.FRAME_RATE_UNSPECIFIED;
            Range targetRange = (Range) reader.retrieve(UseCaseOptions.TARGET_FRAME_RATE_OPTION, unspecifiedRange);
            if (targetRange == null) {
                ArgumentChecks.fail("Required value was null.");
                return null;
            }
            Boolean strictBoxed = (Boolean) attachedUseCase.currentConfig.retrieve(UseCaseOptions.STRICT_FRAME_RATE_OPTION, Boolean.FALSE);
            Objects.requireNonNull(strictBoxed);
            boolean strictFrameRate = strictBoxed;
            UseCaseOptions currentConfig = attachedUseCase.currentConfig;
            Size currentSize = attachedUseCase.attachedResolution();
            currentSize.getClass();
            int sizeOption = currentConfig.sizeOption(currentSize);
            AttachedSurface attachedSurface = new AttachedSurface(surfaceSetting, format, attachedSize, dynamicRange, captureTypes, implementationOptions, sessionType, targetRange, strictFrameRate, sizeOption);
            attachedSurfaces.add(attachedSurface);
            surfaceToUseCase.put(attachedSurface, attachedUseCase);
            attachedSpecs.put(attachedUseCase, attachedStreamSpec);
        }
        // pair.first maps use case to current spec and pair.second maps surface to use case. The
        // second is used while resolving, and the first only in the final merge.
        Pair pair = new Pair<>(attachedSpecs, surfaceToUseCase);
        Object second = pair.second;
        second.getClass();
        Map surfaceUseCaseMap = (Map) second;
        // resolveConfigs gives each use case a ResolvedConfig, using the factory option from
        // newUseCaseConfigs or ConfigFactory.DEFAULT and the expected frame-rate range.
        HashMap resolvedConfigs = StreamConfigs.resolveConfigs(allUseCases, (ConfigFactory) newUseCaseConfigs.retrieve(UseCaseConfigs.FACTORY_OPTION, ConfigFactory.DEFAULT), (CameraConfigProvider) this.primary, expectedFpsRange);
        String newCameraId = cameraInfoInternal.cameraId();
        Map suggestedSpecs = new LinkedHashMap();
        int minFrameDropFactor;
        // With nothing to resolve, no new specs are made and the factor stays at
        // Integer.MAX_VALUE, so the result is just the attached specs.
        if (allUseCases.isEmpty()) {
            minFrameDropFactor = Integer.MAX_VALUE;
        } else {
            LinkedHashMap configToUseCase = new LinkedHashMap();
            LinkedHashMap configToSizes = new LinkedHashMap();
            Rect sensorRect = null;
            try {
                sensorRect = cameraInfoInternal.sensorRect();
            } catch (NullPointerException unused) {
                // the sensor rectangle is optional here
            }
            // A missing sensor rectangle, whether null or from a NullPointerException above, gives
            // SharedTool a null sensor size.
            Size sensorSize = sensorRect != null ? RectSizes.sizeOf(sensorRect) : null;
            SharedTool sizeResolver = new SharedTool(cameraInfoInternal, sensorSize);
            // Each use case's merged config is the key in two LinkedHashMaps, one back to the use
            // case and one to its supported sizes. Later steps therefore see configs in
            // allUseCases order.
            for (int i = 0; i < allUseCases.size(); i++) {
                UseCaseBase useCase = (UseCaseBase) allUseCases.get(i);
                Object resolved = resolvedConfigs.get(useCase);
                if (resolved == null) {
                    ArgumentChecks.fail("Required value was null.");
                    return null;
                }
                ResolvedConfig resolvedConfig = (ResolvedConfig) resolved;
                UseCaseOptions config = useCase.mergeConfigs(cameraInfoInternal, resolvedConfig.extendedConfig, resolvedConfig.defaultConfig);
                config.getClass();
                configToUseCase.put(config, useCase);
                configToSizes.put(config, sizeResolver.supportedSizes(config));
            }
            // The stabilization mode is derived once for the whole set of use cases, using the
            // resolved configs and camera info.
            StabilizationMode stabilizationMode = UseCaseInspector.stabilizationMode(allUseCases, new ArgsFunction(4, resolvedConfigs, cameraInfoInternal));
            CombinationRegistry registry = (CombinationRegistry) this.secondary;
            if (registry == null) {
                StateChecks.fail("Required value was null.");
                return null;
            }
            Set surfaceKeys = surfaceUseCaseMap.keySet();
            ArrayList attachedSurfaceList = new ArrayList(surfaceKeys);
            boolean hasVideoCase = false;
            // hasVideoCase turns true at the first non-null use case that
            // UseCaseInspector.isVideoCase accepts.
            for (int i = 0; i < allUseCases.size(); i++) {
                UseCaseBase useCase = (UseCaseBase) allUseCases.get(i);
                if (useCase != null && UseCaseInspector.isVideoCase(useCase)) {
                    hasVideoCase = true;
                    break;
                }
            }
            boolean containsKey = ((Map) registry.combinations).containsKey(newCameraId);
            Requirements.check("No such camera id in supported combination list: ".concat(newCameraId), containsKey);
            SupportedCombination combination;
            synchronized (registry.lock) {
                combination = (SupportedCombination) ((Map) registry.combinations).get(newCameraId);
            }
            if (combination == null) {
                ArgumentChecks.fail("No such camera id in supported combination list: ".concat(newCameraId));
                return null;
            }
            PreviewSizeCache sizeCache = combination.sizeCache;
            // The preview-size cache is recomputed under its lock on every call. The size
            // definition is then built fresh when none exists, or rebuilt with the new preview
            // size while every other field is kept from the current one.
            synchronized (sizeCache.lock) {
                sizeCache.cached = sizeCache.compute();
            }
            if (combination.cachedSizeDefinition == null) {
                combination.initSizeDefinition();
            } else {
                Size previewSize = combination.sizeCache.previewSize();
                Size firstSize = combination.currentSizeDefinition().firstSize;
                LinkedHashMap firstSizeMap = combination.currentSizeDefinition().firstSizeMap;
                LinkedHashMap secondSizeMap = combination.currentSizeDefinition().secondSizeMap;
                Size secondSize = combination.currentSizeDefinition().secondSize;
                LinkedHashMap thirdSizeMap = combination.currentSizeDefinition().thirdSizeMap;
                LinkedHashMap fourthSizeMap = combination.currentSizeDefinition().fourthSizeMap;
                LinkedHashMap fifthSizeMap = combination.currentSizeDefinition().fifthSizeMap;
                LinkedHashMap sixthSizeMap = combination.currentSizeDefinition().sixthSizeMap;
                combination.cachedSizeDefinition = new SizeDefinition(
                        firstSize, firstSizeMap, previewSize, secondSizeMap, secondSize, thirdSizeMap, fourthSizeMap, fifthSizeMap, sixthSizeMap
                );
            }
            Iterable newConfigs = configToSizes.keySet();
            // Session types of attached surfaces come first, then those of new configs, each
            // defaulting to 0.
            ArrayList attachedSessionTypes = new ArrayList(Iterables.sizeOf(attachedSurfaceList));
            for (Object surface : attachedSurfaceList) {
                attachedSessionTypes.add(Integer.valueOf(((AttachedSurface) surface).sessionType));
            }
            ArrayList newSessionTypes = new ArrayList(Iterables.sizeOf(newConfigs));
            for (UseCaseOptions config : (Iterable<UseCaseOptions>) newConfigs) {
                Integer sessionType = (Integer) config.retrieve(UseCaseOptions.SESSION_TYPE_OPTION, zero);
                newSessionTypes.add(sessionType);
            }
            ArrayList sessionTypes = ListOps.plus(attachedSessionTypes, newSessionTypes);
            boolean isHighSpeed = false;
            // Session type 1 marks high speed. Once any entry is 1, every entry must be 1: [1, 1]
            // passes and [1, 0] fails.
            for (Object sessionType : sessionTypes) {
                if (((Number) sessionType).intValue() == 1) {
                    isHighSpeed = true;
                    break;
                }
            }
            if (isHighSpeed && !sessionTypes.isEmpty()) {
                for (Object sessionType : sessionTypes) {
                    if (((Number) sessionType).intValue() != 1) {
                        ArgumentChecks.fail("All sessionTypes should be high-speed when any of them is high-speed");
                        return null;
                    }
                }
            }
            Map filteredSizes;
            // In high-speed mode each config keeps only the sizes that are common to all configs
            // and also in the resolver's supported list. For lists [A, B] and [B, C], only B can
            // survive, and only if it is supported. Otherwise the size map is used as is.
            if (isHighSpeed) {
                HighSpeedResolver highSpeedResolver = combination.highSpeedResolver;
                Iterable commonSizes = HighSpeedResolver.commonSizes(ListOps.toList(configToSizes.values()));
                ArrayList supportedSizes = new ArrayList();
                for (Object candidate : commonSizes) {
                    if (((List) highSpeedResolver.supportedSizes.getValue()).contains((Size) candidate)) {
                        supportedSizes.add(candidate);
                    }
                }
                filteredSizes = new LinkedHashMap(MapSizes.capacity(configToSizes.size()));
                for (Map.Entry entry : (Set<Map.Entry>) configToSizes.entrySet()) {
                    Object key = entry.getKey();
                    Iterable sizes = (List) entry.getValue();
                    ArrayList kept = new ArrayList();
                    for (Object candidate : sizes) {
                        if (supportedSizes.contains((Size) candidate)) {
                            kept.add(candidate);
                        }
                    }
                    filteredSizes.put(key, kept);
                }
            } else {
                filteredSizes = configToSizes;
            }
            // Builds indices into newConfigList from highest priority to lowest, keeping list
            // order within a priority. For priorities [0, 2, 0] the distinct values [0, 2] are
            // sorted, reversed to [2, 0], and the order becomes [1, 0, 2].
            List newConfigList = ListOps.toList(filteredSizes.keySet());
            ArrayList useCasePriorityOrder = new ArrayList();
            ArrayList priorities = new ArrayList();
            for (UseCaseOptions config : (List<UseCaseOptions>) newConfigList) {
                Integer priority = (Integer) config.retrieve(UseCaseOptions.PRIORITY_OPTION, zero);
                if (!priorities.contains(priority)) {
                    priorities.add(priority);
                }
            }
            if (priorities.size() > 1) {
                Collections.sort(priorities);
            }
            Collections.reverse(priorities);
            for (Object priorityValue : priorities) {
                int priority = ((Number) priorityValue).intValue();
                for (Object item : newConfigList) {
                    OptionReader config = (UseCaseOptions) item;
                    if (priority == ((Integer) config.retrieve(UseCaseOptions.PRIORITY_OPTION, zero)).intValue()) {
                        useCasePriorityOrder.add(Integer.valueOf(newConfigList.indexOf(config)));
                    }
                }
            }
            // Dynamic ranges are resolved over attached surfaces and new configs together,
            // following the priority order just built.
            LinkedHashMap resolvedDynamicRanges = combination.dynamicRangeResolver.resolve(attachedSurfaceList, newConfigList, useCasePriorityOrder);
            if (Logs.isDebug("CXCP")) {
                Log.d("CXCP", "resolvedDynamicRanges = " + resolvedDynamicRanges);
            }
            // hasJpegR is true when any attached surface or any new config uses
            // ImageFormat.JPEG_R.
            boolean hasJpegR = false;
            for (Object surface : attachedSurfaceList) {
                if (((AttachedSurface) surface).imageFormat == ImageFormat.JPEG_R) {
                    hasJpegR = true;
                    break;
                }
            }
            if (!hasJpegR) {
                for (Object config : filteredSizes.keySet()) {
                    if (((UseCaseOptions) config).inputFormat() == ImageFormat.JPEG_R) {
                        hasJpegR = true;
                        break;
                    }
                }
            }
            // Every attached surface and new config must agree on strict frame rate; the first
            // value seen is the reference. [false, false, true] fails at the third entry.
            Boolean strictFps = null;
            for (Object surface : attachedSurfaceList) {
                boolean required = ((AttachedSurface) surface).strictFrameRate;
                if (strictFps != null && !strictFps.equals(required)) {
                    StateChecks.fail("All isStrictFpsRequired should be the same");
                    return null;
                }
                strictFps = required;
            }
            for (UseCaseOptions config : (List<UseCaseOptions>) newConfigList) {
                Boolean required = (Boolean) config.retrieve(UseCaseOptions.STRICT_FRAME_RATE_OPTION, Boolean.FALSE);
                Objects.requireNonNull(required);
                if (strictFps != null && !strictFps.equals(required)) {
                    StateChecks.fail("All isStrictFpsRequired should be the same");
                    return null;
                }
                strictFps = required;
            }
            // With no surfaces and no configs strictFps stays null, and strict mode defaults to
            // false.
            boolean isStrictFpsRequired = strictFps != null ? strictFps.booleanValue() : false;
            // The target range starts as FRAME_RATE_UNSPECIFIED and is narrowed with
            // intersectRange over attached surfaces, then over new configs in priority order,
            // honouring the strict flag.
            Range targetFpsRange = StreamSpecification.FRAME_RATE_UNSPECIFIED;
            for (Object surface : attachedSurfaceList) {
                Range surfaceRange = ((AttachedSurface) surface).targetFrameRate;
                targetFpsRange = SupportedCombination.intersectRange(surfaceRange, targetFpsRange, isStrictFpsRequired);
            }
            for (Object index : useCasePriorityOrder) {
                OptionReader config = (UseCaseOptions) newConfigList.get(((Number) index).intValue());
                Range unspecifiedRange = StreamSpecification.FRAME_RATE_UNSPECIFIED;
                Range configRange = (Range) config.retrieve(UseCaseOptions.TARGET_FRAME_RATE_OPTION, unspecifiedRange);
                configRange.getClass();
                targetFpsRange = SupportedCombination.intersectRange(configRange, targetFpsRange, isStrictFpsRequired);
            }
            boolean isPreviewStabilization = stabilizationMode == StabilizationMode.PREVIEW;
            if (Logs.isDebug("CXCP")) {
                Log.d(
                        "CXCP",
                        "getSuggestedStreamSpecifications: isPreviewStabilizationSupported = "
                                + combination.previewStabilizationSupported + ", isFeatureComboInvocation = " + isFeatureComboInvocation
                );
            }
            // Unsupported preview stabilization ends the call only for a feature-combo invocation;
            // otherwise resolution carries on.
            if (isPreviewStabilization && !combination.previewStabilizationSupported && isFeatureComboInvocation) {
                ArgumentChecks.fail("Preview stabilization is not supported by the camera.");
                return null;
            }
            // One 10-bit resolved range is enough to make the whole combination 10-bit; otherwise
            // it stays at 8.
            int bitDepth = 8;
            for (Object range : resolvedDynamicRanges.values()) {
                if (((DynamicRangeInfo) range).bitDepth == 10) {
                    bitDepth = 10;
                    break;
                }
            }
            // The settings are applied as built, then replaced below by a ComboSettings.copy with
            // false or true before each resolveSpecs call.
            ComboSettings settings = new ComboSettings(
                    surfaceConfigTransactionState,
                    bitDepth,
                    hasVideoCase,
                    stabilizationMode,
                    hasJpegR,
                    isHighSpeed,
                    isFeatureComboInvocation,
                    false,
                    targetFpsRange,
                    isStrictFpsRequired
            );
            combination.applySettings(settings);
            Collection dynamicRangeValues = resolvedDynamicRanges.values();
            ComboCheckMode checkingMethod;
            // Outside a feature-combo invocation, resolution runs without feature combo. Otherwise
            // each feature present counts once: HDR, an upper target rate of 60, stabilization ON
            // or PREVIEW, and JPEG_R. HDR with 60 gives 2 and WITH_FEATURE_COMBO, JPEG_R alone
            // gives 1 and a two-step try, and none gives WITHOUT_FEATURE_COMBO.
            if (!isFeatureComboInvocation) checkingMethod = ComboCheckMode.WITHOUT_FEATURE_COMBO;
            else {
                int featureCount = dynamicRangeValues.contains(DynamicRangeInfo.HDR) ? 1 : 0;
                Integer upper = (Integer) targetFpsRange.getUpper();
                if (upper != null && upper.intValue() == 60) {
                    featureCount++;
                }
                if (stabilizationMode == StabilizationMode.ON || stabilizationMode == StabilizationMode.PREVIEW) {
                    featureCount++;
                }
                if (hasJpegR) featureCount++;
                if (featureCount > 1) checkingMethod = ComboCheckMode.WITH_FEATURE_COMBO;
                else if (featureCount == 1) checkingMethod = ComboCheckMode.WITHOUT_FEATURE_COMBO_FIRST_AND_THEN_WITH_IT;
                else checkingMethod = ComboCheckMode.WITHOUT_FEATURE_COMBO;
            }
            if (Logs.isDebug("CXCP")) {
                Log.d("CXCP", "resolveSpecsByCheckingMethod: checkingMethod = " + checkingMethod);
            }
            SpecResult specResult;
            switch (checkingMethod) {
                case WITHOUT_FEATURE_COMBO: {
                    ComboSettings withoutCombo = ComboSettings.copy(settings, false);
                    combination.applySettings(withoutCombo);
                    specResult = combination.resolveSpecs(withoutCombo, attachedSurfaceList, filteredSizes, newConfigList, useCasePriorityOrder, resolvedDynamicRanges);
                }
                break;
                case WITH_FEATURE_COMBO: {
                    ComboSettings withCombo = ComboSettings.copy(settings, true);
                    combination.applySettings(withCombo);
                    specResult = combination.resolveSpecs(withCombo, attachedSurfaceList, filteredSizes, newConfigList, useCasePriorityOrder, resolvedDynamicRanges);
                }
                break;
                // Resolution is tried with copy(settings, false) first. Only an
                // IllegalArgumentException from that attempt leads to a second try with
                // copy(settings, true); other exceptions, and any failure of the second try,
                // propagate to the caller.
                case WITHOUT_FEATURE_COMBO_FIRST_AND_THEN_WITH_IT: {
                    try {
                        ComboSettings withoutCombo = ComboSettings.copy(settings, false);
                        combination.applySettings(withoutCombo);
                        specResult = combination.resolveSpecs(withoutCombo, attachedSurfaceList, filteredSizes, newConfigList, useCasePriorityOrder, resolvedDynamicRanges);
                    } catch (IllegalArgumentException e2) {
                        if (Logs.isDebug("CXCP")) {
                            Log.d(
                                    "CXCP",
                                    "Failed to find a supported combination without feature combo, trying again with feature combo",
                                     e2
                            );
                        }
                        ComboSettings withCombo = ComboSettings.copy(settings, true);
                        combination.applySettings(withCombo);
                        specResult = combination.resolveSpecs(withCombo, attachedSurfaceList, filteredSizes, newConfigList, useCasePriorityOrder, resolvedDynamicRanges);
                    }
                }
                break;
                default: {
                    StateChecks.unreachable();
                    return null;
                }
            }
            // Every new config must get a spec, which is stored under its use case.
            LinkedHashMap newSpecs = specResult.newSpecs;
            LinkedHashMap updatedAttachedSpecs = specResult.attachedSpecs;
            minFrameDropFactor = specResult.frameDropFactor;
            for (Map.Entry entry : (Set<Map.Entry>) configToUseCase.entrySet()) {
                Object useCase = entry.getValue();
                Object spec = newSpecs.get(entry.getKey());
                if (spec == null) {
                    ArgumentChecks.fail("Required value was null.");
                    return null;
                }
                suggestedSpecs.put(useCase, spec);
            }
            // Updated attached specs are keyed by AttachedSurface and mapped back to use cases
            // through surfaceUseCaseMap; surfaces not in that map are skipped.
            for (Map.Entry entry : (Set<Map.Entry>) updatedAttachedSpecs.entrySet()) {
                if (surfaceUseCaseMap.containsKey(entry.getKey())) {
                    Object useCase = surfaceUseCaseMap.get(entry.getKey());
                    if (useCase == null) {
                        ArgumentChecks.fail("Required value was null.");
                        return null;
                    }
                    suggestedSpecs.put(useCase, entry.getValue());
                }
            }
        }
        Object first = pair.first;
        first.getClass();
        Map attachedSpecMap = (Map) first;
        // Merge order matters: attached specs are copied first, and putAll then overwrites any use
        // case that also got a suggested spec, such as an attached one whose spec the resolver
        // updated.
        AbstractMap mergedSpecs = new LinkedHashMap(attachedSpecMap);
        mergedSpecs.putAll(suggestedSpecs);
        return new StreamSpecResult(mergedSpecs, minFrameDropFactor);
    }

    /**
     * Turns a plugin one-time task into a BackgroundWorker request and enqueues it as unique work
     * under the task's unique name. The existing-work policy decides what happens when work with
     * that name already exists.
     */
    public void enqueueOneTimeWork(OneTimeTaskRequest taskRequest) {
        Map inputData = taskRequest.inputData;
        Context appContext = (Context)this.primary;
        String uniqueWorkName = taskRequest.uniqueName;
        Boolean isExpedited = taskRequest.isExpedited;
        // Equality.same with Boolean.TRUE treats a null isExpedited as not expedited. For
        // expedited work the manifest is checked for the short-service permission through
        // warnIfMissing, and building goes on either way.
        if(Equality.same(isExpedited, Boolean.TRUE)) {
            ManifestChecks.warnIfMissing(
                    appContext,
                    "android.permission.FOREGROUND_SERVICE_SHORT_SERVICE",
                    "expedited work (setExpedited)",
                    "FOREGROUND_SERVICE_SHORT_SERVICE is declared by the plugin by default; keep it if you use expedited work (see the workmanager_android README, issue #725)."
            );
        }
        // The request always runs BackgroundWorker, and the task name, converted input (null when
        // none was given), settings and unique name are packed into its input data.
        RequestBuilder oneTimeWorkRequestBuilder = new OneTimeBuilder(BackgroundWorker.class);
        WorkData wrapInputDataAsWorkerInput = WorkInputs.build(
                taskRequest.taskName, inputData != null ? WorkConversions.convertInput(inputData) : null, taskRequest.taskSettings, uniqueWorkName
        );
        oneTimeWorkRequestBuilder.spec.input = wrapInputDataAsWorkerInput;
        Long initialDelay = taskRequest.initialDelay;
        // A missing initial delay becomes 0; setInitialDelay returns the builder used from here
        // on.
        RequestBuilder initialDelayBuilderRes =
                oneTimeWorkRequestBuilder.setInitialDelay(initialDelay != null ? initialDelay.longValue() : 0L);
        TaskConstraints taskConstraints = taskRequest.constraints;
        WorkConstraints constraints;
        if(taskConstraints != null) {
            constraints = WorkConversions.toConstraints(taskConstraints);
        } else {
            constraints = WorkConversions.DEFAULT_CONSTRAINTS;
        }
        initialDelayBuilderRes.spec.constraints = constraints;
        BackoffSettings backoffCriteria = taskRequest.backoff;
        // Backoff is set only when both the policy and the delay are present; either one alone
        // leaves the builder's backoff untouched.
        if(backoffCriteria != null) {
            Long backoffDelay = backoffCriteria.delay;
            BackoffType backoffType = backoffCriteria.policy;
            if(backoffType != null && backoffDelay != null) {
                Backoff backoff;
                switch(backoffType) {
                    case EXPONENTIAL: {
                        backoff = Backoff.EXPONENTIAL;
                    }
                    break;
                    case LINEAR: {
                        backoff = Backoff.LINEAR;
                    }
                    break;
                    default: {
                        StateChecks.unreachable();
                        return;
                    }
                }
                initialDelayBuilderRes.setBackoff(backoff, backoffDelay);
            }
        }
        String tag = taskRequest.tag;
        if(tag != null) {
            initialDelayBuilderRes.tags.add(tag);
        }

        // Expedited work defaults its out-of-quota policy to RUN_AS_NON_EXPEDITED_WORK_REQUEST
        // when the task gives none. The flag and policy are written directly on the spec before
        // build.
        if(Equality.same(isExpedited, Boolean.TRUE)) {
            QuotaMode quotaMode = taskRequest.outOfQuotaPolicy;
            QuotaPolicy quotaPolicy;
            if(quotaMode != null) {
                switch(quotaMode) {
                    case RUN_AS_NON_EXPEDITED_WORK_REQUEST: {
                        quotaPolicy = QuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
                    }
                    break;
                    case DROP_WORK_REQUEST: {
                        quotaPolicy = QuotaPolicy.DROP_WORK_REQUEST;
                    }
                    break;
                    default: {
                        StateChecks.unreachable();
                        return;
                    }
                }
            } else {
                quotaPolicy = QuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
            }
            WorkSpecRecord workSpec = initialDelayBuilderRes.spec;
            workSpec.expedited = true;
            workSpec.outOfQuotaPolicy = quotaPolicy;
        }

        OneTimeRequest request = (OneTimeRequest) initialDelayBuilderRes.build();
        WorkController workController = (WorkController)this.secondary;

        // APPEND and UPDATE both map to APPEND_OR_REPLACE, KEEP and REPLACE map to their
        // namesakes, and a missing policy uses WorkConversions.DEFAULT_ONE_TIME_POLICY.
        OneTimePolicy requestedPolicy = taskRequest.existingWorkPolicy;
        UniqueWorkPolicy existingWorkPolicy2;
        if(requestedPolicy != null) {
            switch(requestedPolicy) {
                case APPEND: {
                    existingWorkPolicy2 = UniqueWorkPolicy.APPEND_OR_REPLACE;
                }
                break;
                case KEEP: {
                    existingWorkPolicy2 = UniqueWorkPolicy.KEEP;
                }
                break;
                case REPLACE: {
                    existingWorkPolicy2 = UniqueWorkPolicy.REPLACE;
                }
                break;
                case UPDATE: {
                    existingWorkPolicy2 = UniqueWorkPolicy.APPEND_OR_REPLACE;
                }
                break;
                default: {
                    StateChecks.unreachable();
                    return;
                }
            }
        } else {
            existingWorkPolicy2 = WorkConversions.DEFAULT_ONE_TIME_POLICY;
        }

        workController.getClass();
        List workAppendlist = SingleLists.of(request);
        // The single built request is enqueued under uniqueWorkName with the chosen policy.
        new UniqueEnqueue(workController,uniqueWorkName,existingWorkPolicy2,workAppendlist, 0).enqueue();
    }

    /**
     * Stores the sink in primary. onCancel sets it back to null, so readers of primary must allow
     * null between a cancel and the next setEventSink.
     */
    @Override
    public void setEventSink(EventEmitter sink) {
        this.primary = sink;
    }

    /**
     * Turns a plugin periodic task into a BackgroundWorker periodic request and enqueues it as
     * unique work. The UPDATE policy goes through PeriodicUpdater on the task queue; the others go
     * through UniqueEnqueue.
     */
    public void enqueuePeriodicWork(PeriodicTaskRequest taskRequest)
    {
        String uniqueWorkName = taskRequest.uniqueName;
        String workerClassName = taskRequest.taskName;
        Map inputData = taskRequest.inputData;
        Map convertedInput = inputData != null ? WorkConversions.convertInput(inputData) : null;
        TaskOptions taskSettings = taskRequest.taskSettings;
        long repeatIntervalSeconds = taskRequest.frequencySeconds;
        Long flexIntervalSeconds = taskRequest.flexIntervalSeconds;
        Long initialDelaySeconds = taskRequest.initialDelay;
        TaskConstraints taskConstraints = taskRequest.constraints;
        WorkConstraints constraints;
        if(taskConstraints != null) {
            constraints = WorkConversions.toConstraints(taskConstraints);
        } else {
            constraints = WorkConversions.DEFAULT_CONSTRAINTS;
        }
        BackoffSettings backoffCriteria = taskRequest.backoff;
        String tag = taskRequest.tag;
        // Intervals arrive in seconds and are converted with TimeUnit.SECONDS.toMillis, e.g. 3600
        // seconds becomes 3600000 ms.
        TimeUnit unit = TimeUnit.SECONDS;
        RequestBuilder periodicWorkRequestBuilder;
        // With a flex interval, both repeat and flex go straight to setPeriodic after conversion.
        if(flexIntervalSeconds != null) {
            long flexSeconds = flexIntervalSeconds;
            periodicWorkRequestBuilder = new PeriodicBuilder(BackgroundWorker.class);
            periodicWorkRequestBuilder.spec.setPeriodic(unit.toMillis(repeatIntervalSeconds), unit.toMillis(flexSeconds));
        }else{
            periodicWorkRequestBuilder = new PeriodicBuilder(BackgroundWorker.class);
            WorkSpecRecord workSpec = periodicWorkRequestBuilder.spec;
            long repeatInterval = unit.toMillis(repeatIntervalSeconds);
            // Without flex, the interval is raised to at least 900000 ms and used for both repeat
            // and flex. 600 seconds becomes 600000 ms, which is below the minimum, so a warning is
            // logged and 900000 is used; 3600 seconds stays 3600000.
            int comparison = repeatInterval < 900000L ? -1 : repeatInterval == 900000L ? 0 : 1;
            if(comparison < 0) {
                WorkLogger.get().warning(WorkSpecRecord.TAG, "Interval duration lesser than minimum allowed value; Changed to 900000");
            }
            workSpec.setPeriodic(comparison < 0 ? 900000L : repeatInterval, comparison < 0 ? 900000L : repeatInterval);
        }

        WorkData wrapInputDataAsWorkerInput = WorkInputs.build(workerClassName, convertedInput, taskSettings, uniqueWorkName);
        periodicWorkRequestBuilder.spec.input = wrapInputDataAsWorkerInput;

        // A missing initial delay becomes 0, as in the one-time path.
        RequestBuilder delayedBuilder = periodicWorkRequestBuilder.setInitialDelay(initialDelaySeconds != null ? initialDelaySeconds.longValue() : 0L);

        delayedBuilder.spec.constraints = constraints;
        // Backoff needs both the policy and the delay, as in the one-time path.
        if(backoffCriteria != null) {
            Long backoffDelay = backoffCriteria.delay;
            BackoffType backoffType = backoffCriteria.policy;
            if(backoffType != null && backoffDelay != null) {
                Backoff backoff;
                switch(backoffType) {
                    case EXPONENTIAL: {
                        backoff = Backoff.EXPONENTIAL;
                    }
                    break;
                    case LINEAR: {
                        backoff = Backoff.LINEAR;
                    }
                    break;
                    default: {
                        StateChecks.unreachable();
                        return;
                    }
                }
                delayedBuilder.setBackoff(backoff, backoffDelay);
            }
        }

        if(tag != null) {
            delayedBuilder.tags.add(tag);
        }

        PeriodicRequest request = (PeriodicRequest) delayedBuilder.build();

        WorkController workController = (WorkController)this.secondary;
        PeriodicMode requestedPolicy = taskRequest.existingWorkPolicy;
        PeriodicPolicy periodicPolicy;
        if(requestedPolicy != null) {
            switch(requestedPolicy) {
                case KEEP: {
                    periodicPolicy = PeriodicPolicy.KEEP;
                }
                break;
                case REPLACE: {
                    periodicPolicy = PeriodicPolicy.REPLACE;
                }
                break;
                case UPDATE: {
                    periodicPolicy = PeriodicPolicy.UPDATE;
                }
                break;
                default: {
                    StateChecks.unreachable();
                    return;
                }
            }
        } else {
            periodicPolicy = WorkConversions.DEFAULT_PERIODIC_POLICY;
        }
        workController.getClass();
        // UPDATE runs PeriodicUpdater for this name and request on the controller's task queue,
        // traced under "enqueueUniquePeriodic_" plus the unique name.
        if(periodicPolicy == PeriodicPolicy.UPDATE) {
            OperationTracer tracer = workController.configuration.tracer;
            String periodicName = "enqueueUniquePeriodic_".concat(uniqueWorkName);
            TaskQueue taskQueue = (TaskQueue) workController.taskExecutor.executor;
            taskQueue.getClass();
            OperationLauncher.launch(tracer, periodicName, taskQueue, new PeriodicUpdater(workController, uniqueWorkName, request, 0));
        } else {
            // Every other policy becomes a unique enqueue: KEEP keeps KEEP, and anything else
            // becomes REPLACE.
            UniqueWorkPolicy uniquePolicy = periodicPolicy == PeriodicPolicy.KEEP ? UniqueWorkPolicy.KEEP : UniqueWorkPolicy.REPLACE;
            new UniqueEnqueue(workController, uniqueWorkName, uniquePolicy, Collections.singletonList(request), 0).enqueue();
        }
    }


    /**
     * Returns a new backend factory instance for a backend name, or null. On the first call the
     * name-to-class map is built from the metadata of the TransportBackendDiscovery service and
     * cached in secondary. Because the cache is stored even when empty, a failed discovery is not
     * retried.
     */
    public CctBackendFactory getBackendFactory (String name) {
        // Discovery runs only while secondary is null; later calls reuse the map stored at the end
        // of this block.
        if (this.secondary == null) {
            Context appCtx = (Context)this.primary;
            Map mapRes;
            BaseBundle metaData;
            try {
                PackageManager packageManager = appCtx.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    metaData = null;
                } else {
                    ComponentName componentName = new ComponentName(
                            appCtx, TransportBackendDiscovery.class
                    );
                    // Without GET_META_DATA, serviceInfo.metaData is null.
                    final ServiceInfo serviceInfo = packageManager.getServiceInfo(
                            componentName, PackageManager.GET_META_DATA
                    );
                    if (serviceInfo == null) {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        metaData = null;
                    } else {
                        metaData = serviceInfo.metaData;
                    }
                }
            } catch (PackageManager.NameNotFoundException unused) {
                Log.w("BackendRegistry", "Application info not found.");
                metaData = null;
            }
            if (metaData == null) {
                Log.w(
                        "BackendRegistry"
                        ,"Could not retrieve metadata, returning empty list of transport backends."
                );
                mapRes = Collections.emptyMap();
            } else {
                HashMap backends = new HashMap();
                // Only String values under keys starting with "backend:" count. Each value is
                // split on commas, each name trimmed, and empty names dropped; "cct, , other"
                // yields cct and other.
                for (String key : metaData.keySet()) {
                    Object obj = metaData.get(key);
                    if (obj instanceof String) {
                        if (key.startsWith("backend:")) {
                            String[] separatedByComma = ((String) obj).split(",", -1);
                            for(String backend : separatedByComma) {
                                backend = backend.trim();
                                if(!backend.isEmpty()) {
                                    // substring(8) removes the 8-character "backend:" prefix, so
                                    // key backend:a.b.Factory maps each listed name to
                                    // a.b.Factory; a later key listing the same name replaces the
                                    // earlier class.
                                    backends.put(backend, key.substring(8));
                                }
                            }
                        }
                    }
                }
                mapRes=backends;
            }
            this.secondary = mapRes;
        }
        // An unknown name, or any name after a discovery that found nothing, returns null.
        String backendClassName = (String)((Map)this.secondary).get(name);
        if (backendClassName == null) {
            return null;
        }
        try {
            // Reflection loads the named class, views it as a CctBackendFactory subtype and calls
            // its no-argument constructor. Each checked reflective failure below is logged and
            // answered with null.
            Class<?> backendClass = Class.forName(backendClassName);
            Class<? extends CctBackendFactory> factoryClass =
                    backendClass.asSubclass(CctBackendFactory.class);
            Constructor<? extends CctBackendFactory> declaredConstructor =
                    factoryClass.getDeclaredConstructor();
            return declaredConstructor.newInstance();
        } catch (ClassNotFoundException e) {
            Log.w(
                    "BackendRegistry"
                    , "Class " + backendClassName + " is not found.", e
            );
            return null;
        } catch (IllegalAccessException e) {
            Log.w(
                    "BackendRegistry"
                    ,"Could not instantiate " + backendClassName + ".", e
            );
            return null;
        } catch (InstantiationException e) {
            Log.w(
                "BackendRegistry"
                ,"Could not instantiate " + backendClassName + ".", e
            );
            return null;
        } catch (NoSuchMethodException e) {
            Log.w(
                "BackendRegistry"
                    ,"Could not instantiate ".concat(backendClassName), e
            );
            return null;
        } catch (InvocationTargetException e) {
            // This catch logs and falls through to the final return null.
            Log.w(
                    "BackendRegistry", "Could not instantiate ".concat(backendClassName), e);
        }
        return null;
    }

    /**
     * Drops the sink set by setEventSink, so nothing is emitted until a new sink arrives.
     */
    @Override
    public void onCancel() {
        this.primary=null;
    }



    /**
     * Loads the status of work by name off the caller's thread. A NameQuery for the name is run
     * against the work database through FutureLauncher on the controller's task queue, labelled
     * "loadStatusFuture", and the pending result is returned at once.
     */
    public ListenableResult getWorkStatus(String name) {
        WorkController workController = (WorkController)this.secondary;
        WorkDatabase db = workController.database;
        MessageBridge taskExecutor = workController.taskExecutor;
        db.getClass();
        taskExecutor.getClass();
        NameQuery query = new NameQuery(name, 21);
        TaskQueue taskQueue = (TaskQueue)taskExecutor.executor;
        taskQueue.getClass();
        return FutureLauncher.launch(
                taskQueue
                , "loadStatusFuture"
                , new ArgsCallable(4, query, db)
        );
    }



    /**
     * Tells whether the text range can be drawn as one glyph, caching the answer in
     * runInfo.glyphState. 0 means not checked yet, 1 means no glyph and 2 means a glyph, so each
     * run is measured at most once.
     */
    public boolean hasGlyph(CharSequence text, int start, int end, GlyphRun runInfo) {
        if(runInfo.glyphState == 0) {
            GlyphChecker glyphChecker = (GlyphChecker)this.secondary;
            FlatTable table = runInfo.metadata();
            int offset = table.offset(8);
            if(offset != 0) {
                ((ByteBuffer) table.buffer).getShort(offset + table.position);
            }

            glyphChecker.getClass();
            // A thread-local StringBuilder is reused and emptied before each check, so concurrent
            // threads do not share one buffer.
            ThreadLocal builders = GlyphChecker.builders;
            if(builders.get() == null) {
                builders.set(new StringBuilder());
            }
            StringBuilder sb = (StringBuilder) builders.get();
            sb.setLength(0);

            // Copies only characters start through end - 1; start 2 and end 4 take the characters
            // at 2 and 3.
            for(int i = start; i < end; ++i) {
                sb.append(text.charAt(i));
            }
            // hasGlyph on the checker's paint decides the answer, stored as 2 for true and 1 for
            // false.
            runInfo.glyphState = glyphChecker.paint.hasGlyph(sb.toString())
                    ? 2
                    : 1;
        }
        return runInfo.glyphState == 2;
    }

    /**
     * id is only null-checked. Every registered state callback gets onClosed with the
     * PipeCaptureSession in primary, in list order; the other notify methods work the same way.
     */
    public void notifySessionClosed(String id) {
        id.getClass();
        for(CameraCaptureSession.StateCallback callback : (List<CameraCaptureSession.StateCallback>)((CallbackList)this.secondary).callbacks) {
            callback.onClosed((PipeCaptureSession) this.primary);
        }
    }


    /**
     * Sends onConfigureFailed with the primary session to each registered callback, in list order.
     */
    public void notifyConfigureFailed(String id){
        id.getClass();
        for(CameraCaptureSession.StateCallback callback: (List<CameraCaptureSession.StateCallback>)(((CallbackList)this.secondary).callbacks)) {
            callback.onConfigureFailed((PipeCaptureSession) this.primary);
        }
    }



    /**
     * Logs a downstream node's failure to provide a Surface. Kind 13 logs under
     * SurfaceProcessorNode and every other kind under DualSurfaceProcessorNode.
     */
    @Override
    public void onFailure(Throwable failure) {
        switch(this.kind){
            case 13: {
                int targets = ((OutputSettings)this.primary).targets;
                // Target 2 together with a CancellationException is logged at debug level only.
                // Any other failure or target is logged as an error, with the target described by
                // TargetNames.
                if(targets == 2 && failure instanceof CancellationException) {
                    Logs.debug("SurfaceProcessorNode", "Downstream VideoCapture failed to provide Surface.");
                } else {
                    Logs.error(
                            "SurfaceProcessorNode"
                            , "Downstream node failed to provide Surface. Target: "
                                    .concat(TargetNames.describe(targets)), failure);
                }
            }break;
            default:{
                int targets2 = ((OutputSettings)this.primary).targets;
                if(targets2 == 2 && failure instanceof CancellationException) {
                    Logs.debug(
                            "DualSurfaceProcessorNode",
                            "Downstream VideoCapture failed to provide Surface."
                    );
                } else {
                    Logs.error(
                            "DualSurfaceProcessorNode"
                            ,"Downstream node failed to provide Surface. Target: "
                                    .concat(TargetNames.describe(targets2)), failure
                    );
                }
            }break;
        }
    }


    /**
     * Sends onConfigured with the primary session to each registered callback, in list order.
     */
    public void notifyConfigured(String id){
        id.getClass();
        for(CameraCaptureSession.StateCallback callback: (List<CameraCaptureSession.StateCallback>)(((CallbackList)this.secondary).callbacks))
        {
            callback.onConfigured((PipeCaptureSession) this.primary);
        }
    }



    /**
     * Kind 23 gives a readable callback description. The text starts with "DartCallback( bundle
     * path: " and the bundle path, then the library path, and TextJoin.finish adds the callback
     * name and " )". Every other kind uses Object's default text.
     */
    @Override
    public String toString() {
        switch(this.kind){
            case 23: {
                StringBuilder builder = new StringBuilder("DartCallback( bundle path: ").append((String)this.primary)
                        .append(", library path: ");
                FlutterCallbackInformation callbackInformation = (FlutterCallbackInformation)this.secondary;
                return TextJoin.finish(builder.append(callbackInformation.callbackLibraryPath).append(", function: "),
                        callbackInformation.callbackName, " )");
            }
            default:
                return super.toString();
        }
    }



    /**
     * Clears the key-result handler's active flag and target before forwarding the id to the
     * coordinator, so the handler is already reset when handleReset runs.
     */
    public void resetState(String id){
        KeyResultHandler handler = (KeyResultHandler)this.primary;
        handler.active = false;
        handler.target = null;
        PluginCoordinator coordinator = (PluginCoordinator)this.secondary;
        coordinator.handleReset(id);
    }



    /**
     * Opens the camera through the manager resolved from primary, with callbacks delivered on the
     * threads in secondary. The open is wrapped in a trace section named from the camera id plus
     * "#openCamera".
     */
    public Unit openCamera(String cameraId, CameraDevice.StateCallback callback) throws CameraAccessException {
        CameraThreads cameraThreads = (CameraThreads)this.secondary;
        CameraManager cameraManagerResolved = (CameraManager)((CameraManagerSource)this.primary).get();
        String traceSection = CameraIds.describe(cameraId) + "#openCamera";
        try {
            Trace.beginSection(traceSection);
            // From API 28 the Executor overload is used with the callback executor; older levels
            // pass the callback Handler instead.
            if(Build.VERSION.SDK_INT >= 28) {
                cameraManagerResolved.getClass();
                Executor callbackExecutor = (Executor)cameraThreads.callbackExecutor.getValue();
                callbackExecutor.getClass();
                cameraManagerResolved.openCamera(cameraId, callbackExecutor, callback);
            } else {
                cameraManagerResolved.openCamera(cameraId, callback, cameraThreads.callbackHandler());
            }
        } finally {
            // The trace section is closed even when openCamera throws CameraAccessException, which
            // then reaches the caller.
            Trace.endSection();
        }
        return Unit.INSTANCE;
    }


    /**
     * Posts a kind-24 TaskRunnable holding this handler and the map to the main looper, so the map
     * is handled later on the main thread, not during this call.
     */
    public void postOnMainThread(Map map) {
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(24, this, map));
    }



    /**
     * Keeps one annotation per annotation type, creating the map on first use; a second annotation
     * of the same type replaces the first.
     */
    public void putAnnotation(Annotation annotation) {
        if (this.secondary == null) {
            this.secondary = new HashMap();
        }
        ((HashMap)this.secondary).put(annotation.annotationType(), annotation);
    }



    /**
     * The middle argument goes to secondary and the last to primary, the reverse of the parameter
     * order in the four-argument constructor.
     */
    public MultiHandler(int k, Object secondaryValue, Object primaryValue) {
        this.kind = k;
        this.secondary = secondaryValue;
        this.primary = primaryValue;
    }


    /**
     * obj goes to primary and obj1 to secondary, in parameter order.
     */
    public MultiHandler(Object obj, Object obj1, int kind, boolean unused) {
        this.kind = kind;
        this.primary = obj;
        this.secondary = obj1;
    }


    /**
     * Only primary is set; secondary starts null, as getBackendFactory and putAnnotation need for
     * their lazy fill.
     */
    public MultiHandler(int kind, Object value) {
        this.kind = kind;
        this.primary=value;
        this.secondary=null;
    }


    /**
     * Kind 1: keeps the context and coordinator and registers a listener on the plugin's
     * preference file. It then copies any stored dispatcher handle into the coordinator's
     * DispatcherState.
     */
    public MultiHandler(Context context, PluginCoordinator manager) {
        this.kind=1;
        context.getClass();
        this.primary=context;
        this.secondary=manager;
        PreferenceRelay preferenceRelay=new PreferenceRelay(1, this);
        this.relay=preferenceRelay;
        SharedPreferences callbackPreferences= context.getSharedPreferences("flutter_workmanager_plugin", Context.MODE_PRIVATE);
        callbackPreferences.getClass();
        callbackPreferences.registerOnSharedPreferenceChangeListener(preferenceRelay);
        SharedPreferences handlePreferences = context.getSharedPreferences("flutter_workmanager_plugin", Context.MODE_PRIVATE);
        handlePreferences.getClass();
        long callbackDatabaseHandle = handlePreferences.getLong(
              "dev.fluttercommunity.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY", -1L
        );
        // -1 is the default for a missing key, so the coordinator's handle changes only when a
        // handle was actually stored.
        if(callbackDatabaseHandle != -1L) {
            ((DispatcherState) manager.state).callbackHandle =callbackDatabaseHandle;
        }
    }


    /**
     * Kind 6: creates the scanner event channel on the messenger, keeps it in secondary and
     * registers this handler, so setEventSink and onCancel fill and clear primary.
     */
    public MultiHandler(Messenger messenger) {
        this.kind=6;
        messenger.getClass();
        SharedTool scannerEventsChannel=new SharedTool(messenger,
              "dev.steenbakker.mobile_scanner/scanner/event"
        );
        this.secondary=scannerEventsChannel;
        scannerEventsChannel.setHandler(this);
    }


    /**
     * Kind 15 keeps only the context and the permission requester that onMethodCall reads.
     */
    public MultiHandler(Context context, ListenerRegistry permissionControllers, final PermissionRequester permissionRequester, ListenerRegistry otherRegistry) {
        this.kind=15;
        this.primary=context;
        this.secondary=permissionRequester;
    }


    /**
     * Kind 16 pairs the channel used by onKeyEvent with a new CharacterCombiner, so combine keeps
     * its state for as long as this handler lives.
     */
    public MultiHandler(KeyEventChannel channel) {
        this.kind=16;
        this.secondary=new CharacterCombiner();
        this.primary=channel;
    }


    /**
     * Kind 28 keeps the source and a fresh kind-26 handler, which holds its own lock and ordered
     * map.
     */
    public MultiHandler(StoreSource source) {
        this.kind=28;
        this.primary= source;
        this.secondary=new MultiHandler(26);
    }


    /**
     * Kind 9 copies the settings' maps, so later changes to settings do not reach this handler.
     */
    public MultiHandler(AttributeSettings settings) {
        this.kind=9;
        this.primary=new HashMap(settings.values);
        this.secondary=new HashMap(settings.extras);
    }


    /**
     * Kind 24 requires a non-null key and keeps the capture-result source next to it.
     */
    public MultiHandler(RequestTag key, ResultSource captureResultInstance) {
        this.kind=24;
        key.getClass();
        this.primary = key;
        this.secondary=captureResultInstance;
    }


    /**
     * Kind 22 requires both arguments, because openCamera uses them without further checks.
     */
    public MultiHandler(CameraManagerSource managerSource, CameraThreads cameraThreads) {
        this.kind=22;
        managerSource.getClass();
        cameraThreads.getClass();
        this.primary = managerSource;
        this.secondary=cameraThreads;
    }


    /**
     * Kind 19 keeps the bridge and the glyph checker that hasGlyph reads.
     */
    public MultiHandler(MessageBridge bridge, ListenerRegistry info, final GlyphChecker cache) {
        this.kind=19;
        this.primary= bridge;
        this.secondary=cache;
    }


    /**
     * Kind 21 pairs the job handle with the shared ScopeToken.
     */
    public MultiHandler(JobHandle proxy) {
        this.kind=21;
        this.primary=proxy;
        this.secondary=ScopeToken.INSTANCE;
    }


    /**
     * Kind 25: attaches a GlyphTextWatcher to the edit text and installs the shared
     * GlyphEditableFactory, created once per process.
     */
    public MultiHandler(GlyphEditText editText) {
        this.kind=25;
        this.primary=editText;
        GlyphTextWatcher textWatcher = new GlyphTextWatcher(editText);
        this.secondary=textWatcher;
        editText.addTextChangedListener(
                textWatcher
        );
        // Double-checked creation under GlyphEditableFactory.LOCK makes every thread see a single
        // factory. The ChangeWatcher class is looked up without initializing it, and a failed
        // lookup leaves watcherClass unset.
        if(GlyphEditableFactory.instance == null) {
            synchronized (GlyphEditableFactory.LOCK) {
                if(GlyphEditableFactory.instance == null){
                    GlyphEditableFactory factory=new GlyphEditableFactory();
                    try {
                        GlyphEditableFactory.watcherClass =
                               Class.forName(
                                        "android.text.DynamicLayout$ChangeWatcher",
                                        false,
                                        GlyphEditableFactory.class.getClassLoader()
                                );
                    } catch (Throwable ignored) {
                        // the watcher class is optional
                    }
                    GlyphEditableFactory.instance=factory;
                }
            }
        }
        editText.setEditableFactory(
           GlyphEditableFactory.instance
        );
    }


    /**
     * Kind 2 keeps the context and the process's WorkController, which the enqueue and status
     * methods read from secondary.
     */
    public MultiHandler(Context context) {
        this.kind=2;
        context.getClass();
        this.primary=context;
        this.secondary= WorkController.getInstance(context);
    }


    /**
     * Kind 23 keeps the bundle path and callback information for toString.
     */
    public MultiHandler(AssetManager assetManager, String bundlePath, FlutterCallbackInformation callback) {
        this.kind=23;
        this.primary = bundlePath;
        this.secondary = callback;
    }



}
