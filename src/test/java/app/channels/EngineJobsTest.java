/*
 * Robolectric tests that drive plugin code through a LocalMessenger host. engine() installs a
 * recording handler on the engine side, call() sends method calls from the engine side and records
 * the decoded replies, and idle() runs pending main-looper work. The tests cover key events, the
 * scanner's event stream and replies, callbacks run by TaskRunnable, background worker startup and
 * suspended calls.
 */
package app.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Typeface;
import android.os.*;
import android.view.*;

import app.helpers.WorkInputs;
import app.input.KeyResultHandler;
import app.multi.MultiHandler;
import app.work.WorkData;
import app.workmanager.background.TaskRunnable;
import camerastate.CameraStartInfo;
import coroutines.SuspendedCall;
import dev.fluttercommunity.workmanager.BackgroundWorker;
import dispatchers.HandlerDispatcher;
import engine.LocalMessenger;
import fonts.FontCallback;
import io.flutter.view.FlutterCallbackInformation;
import java.util.*;
import java.util.concurrent.*;
import kotlin.Unit;
import kotlin.coroutines.*;
import messaging.MessageCodec;
import methodcalls.MethodResult;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;
import registry.ValueRelay;
import scanner.*;
import workresult.FailureResult;

@RunWith(RobolectricTestRunner.class)
public class EngineJobsTest {
    final LocalMessenger host = new LocalMessenger();
    final MessageCodec codec = new MessageCodec();
    /**
     * sent collects the decoded messages the engine side received; got collects replies and
     * callback values.
     */
    final List<Object> sent = new ArrayList<>(), got = new ArrayList<>();

    void engine(String ch, boolean keys) {
        host.setEngineHandler(ch, (m, r) -> {
            Object o = codec.decodeMessage(m);
            sent.add(o);
            // For key channels, the reply reports handled only when the event's keyCode is
            // KEYCODE_A; on other channels the reply is null.
            r.reply(keys ? codec.encodeMessage(Map.of("handled", ((JSONObject) o).optInt("keyCode") == KeyEvent.KEYCODE_A)) : null);
        });
    }

    void call(String ch, String method) {
        // Each reply is decoded before it is recorded, so a success envelope shows up as [null]
        // and an error envelope as a three-element array.
        host.sendFromEngine(ch, codec.encodeMessage(Map.of("method", method)), r -> got.add(codec.decodeMessage(r)));
    }

    void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void keyEventsAskTheEngine() {
        engine("flutter/keyevent", true);
        MultiHandler keys = new MultiHandler(new KeyEventChannel(host));
        KeyResultHandler h = new KeyResultHandler() {
            public void onKeyHandled(boolean handled) {
                got.add(handled);
            }
        };
        keys.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A), h);
        keys.onKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_B, 0, KeyEvent.META_SHIFT_ON), h);
        keys.onKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 2), h);
        // Only the A key-down is handled; the shifted B key-up and the ACTION_MULTIPLE event both
        // come back false.
        assertEquals(List.of(true, false, false), got);
        JSONObject a = (JSONObject) sent.get(0), b = (JSONObject) sent.get(1);
        // The key-down message has 12 fields and carries code point 97 with the character a.
        assertEquals("12 keydown 97 a", a.length() + " " + a.opt("type") + " " + a.opt("codePoint") + " " + a.opt("character"));
        // With Shift on, plainCodePoint stays at 98 while codePoint becomes 66, the shifted
        // character.
        assertEquals("keyup 98 66", b.opt("type") + " " + b.opt("plainCodePoint") + " " + b.opt("codePoint"));
        keys.onKeyEvent(new KeyEvent(0, KeyEvent.KEYCODE_GRAVE) {
            public int getUnicodeChar() {
                // The combining flag marks this key as an accent; the next E key is then sent
                // composed as é.
                return KeyCharacterMap.COMBINING_ACCENT | 0xB4;
            }
        }, h);
        keys.onKeyEvent(new KeyEvent(0, KeyEvent.KEYCODE_E), h);
        assertEquals("é", ((JSONObject) sent.get(3)).opt("character"));
    }

    @Test
    public void scannerEventsFollowTheStream() {
        String ch = "dev.steenbakker.mobile_scanner/scanner/event";
        engine(ch, false);
        MultiHandler scanner = new MultiHandler(host);
        // Posted before anyone listens, so the event with n 0 never reaches the engine.
        scanner.postOnMainThread(Map.of("n", 0));
        idle();
        call(ch, "listen");
        scanner.postOnMainThread(Map.of("n", 1));
        scanner.postOnMainThread(Map.of("n", 2));
        // Events posted after listen wait on the main looper until idle runs them.
        assertTrue(sent.isEmpty());
        idle();
        // While the stream is open, this sends an error envelope with MOBILE_SCANNER_BARCODE_ERROR
        // and the message bad.
        new TaskRunnable(25, scanner, "bad").run();
        call(ch, "cancel");
        // After cancel, both the posted event and the second error are dropped, and the second
        // cancel replies with an error.
        scanner.postOnMainThread(Map.of("n", 3));
        idle();
        new TaskRunnable(25, scanner, "bad").run();
        call(ch, "cancel");
        assertEquals("[[{\"n\":1}], [{\"n\":2}], [\"MOBILE_SCANNER_BARCODE_ERROR\",\"bad\",null]]", sent.toString());
        assertEquals("[[null], [null], [\"error\",\"No active stream to cancel\",null]]", got.toString());
    }

    @Test
    public void scannerRepliesAndErrors() {
        MethodResult r = new MethodResult() {
            public void success(Object o) {
                got.add(String.valueOf(o));
            }
            public void error(String code, String message, Object details) {
                got.add(code + ": " + message);
            }
        };
        ScannerSession s = new ScannerSession();
        s.pendingResult = r;
        // The first barcode reply consumes the pending result, so the run with y adds nothing
        // until pendingResult is set again.
        new TaskRunnable(26, s, List.of("x")).run();
        new TaskRunnable(26, s, List.of("y")).run();
        s.pendingResult = r;
        // A string failure is reported as MOBILE_SCANNER_BARCODE_ERROR, with the string as its
        // message.
        new TaskRunnable(27, s, "bad").run();
        CameraStartInfo info = new CameraStartInfo();
        info.textureId = 7L;
        info.width = 1.0;
        info.height = 2.0;
        // The start info becomes a map holding the texture id, a nested size map, and null for
        // every field left unset.
        new TaskRunnable(28, r, info).run();
        for (Exception e : List.of(new AlreadyStartedException(), new CameraOpenException(), new NoCameraException(), new Exception())) {
            // Each exception type maps to its own error code and message; a plain Exception falls
            // back to the generic error.
            new TaskRunnable(99, e, r).run();
        }
        assertEquals(List.of("{name=barcode, data=[x]}", "MOBILE_SCANNER_BARCODE_ERROR: bad",
                "{textureId=7, size={width=1.0, height=2.0}, naturalDeviceOrientation=null, handlesCropAndRotation=null,"
                        + " sensorOrientation=null, currentTorchState=null, numberOfCameras=null, cameraDirection=null}",
                "MOBILE_SCANNER_ALREADY_STARTED_ERROR: The scanner was already started.",
                "MOBILE_SCANNER_CAMERA_ERROR: An error occurred when opening the camera.",
                "MOBILE_SCANNER_NO_CAMERA_ERROR: No cameras available.", "MOBILE_SCANNER_GENERIC_ERROR: An unknown error occurred."), got);
    }

    @Test
    public void fontAndValueReachTheirListeners() {
        // Both runnables call their listener directly within run(), so no looper idling is needed.
        new TaskRunnable(5, (FontCallback) got::add, Typeface.DEFAULT).run();
        new TaskRunnable(6, new ValueRelay(got::add), "v").run();
        assertEquals(List.of(Typeface.DEFAULT, "v"), got);
    }

    @Test
    public void workerStartRunsTheDartCallbackOnce() {
        Context c = RuntimeEnvironment.getApplication();
        WorkData input = WorkInputs.build("task", null, null, "u");
        // No callback handle has been saved yet, so this start fails.
        CompletableFuture<Object> noHandle = new BackgroundWorker(c, input, 0).startWork();
        idle();
        FlutterCallbackInformation.REGISTERED.put(5L, new FlutterCallbackInformation("dispatch", "lib.dart"));
        // Registering callback 5 and saving its handle in the plugin's preferences gives the later
        // starts a callback to run.
        c.getSharedPreferences("flutter_workmanager_plugin", 0).edit()
                .putLong("dev.fluttercommunity.workmanager.CALLBACK_DISPATCHER_HANDLE_KEY", 5L).commit();
        // Empty input data still fails, even with the handle present.
        CompletableFuture<Object> noTask = new BackgroundWorker(c, new WorkData(Map.of()), 0).startWork();
        BackgroundWorker worker = new BackgroundWorker(c, input, 0);
        CompletableFuture<Object> future = worker.startWork();
        idle();
        assertTrue(noHandle.getNow(null) instanceof FailureResult && noTask.getNow(null) instanceof FailureResult);
        // The engine ran the callback exactly once, with the asset folder, the function and the
        // library.
        assertEquals(List.of(List.of("flutter_assets", "dispatch", "lib.dart")), worker.engine.executor.jni.runs);
        assertTrue(worker.engine.executor.running && worker.workPlugin.worker == worker && !future.isDone());
        // Advancing the main looper by 30 seconds completes the still-pending future with a
        // failure.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(future.getNow(null) instanceof FailureResult);
    }

    @Test
    public void dartCallbackText() {
        assertEquals("DartCallback( bundle path: B, library path: L, function: N )",
                new MultiHandler(null, "B", new FlutterCallbackInformation("N", "L")).toString());
    }

    @Test
    public void suspendedCallResumesWithUnit() {
        new TaskRunnable(23, new SuspendedCall(new Continuation<Object>() {
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }
            public void resumeWith(Object result) {
                got.add(result);
            }
        }), new HandlerDispatcher(new Handler(Looper.getMainLooper()))).run();
        assertEquals(List.of(Unit.INSTANCE), got);
    }
}
