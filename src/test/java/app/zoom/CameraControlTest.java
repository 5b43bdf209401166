/*
 * Tests camera handlers built as MultiHandler with a kind number. It covers zoom limits and zoom
 * requests, reading the sensor area, opening devices through the camera manager on the main
 * looper, passing session state to callbacks, handing surface outputs to processor nodes, and the
 * states some constructors create. chars builds camera characteristics with a fixed active array
 * size and two settings overrides, and these are shared by the zoom and open tests.
 */
package app.zoom;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Rect;
import android.hardware.camera2.*;
import android.os.*;
import android.util.*;
import app.callbacklists.CallbackList;
import app.camerapipe.*;
import app.dualholders.*;
import app.dualprocessing.*;
import app.holders.*;
import app.metadata.*;
import app.multi.MultiHandler;
import app.processing.*;
import app.providers.*;
import app.quirks.*;
import app.store.*;
import app.threads.*;
import androidx.camera.core.internal.compat.quirk.*;
import java.util.*;
import java.util.concurrent.CancellationException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class CameraControlTest {
    static final Rect AREA = new Rect(0, 0, 4032, 3024);

    static CameraCharacteristics chars() {
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(c).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, AREA);
        shadowOf(c).set(CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES, new int[] {0, 1});
        return c;
    }

    static MultiHandler zoom() {
        return new MultiHandler(7, new Range<>(1f, 8f), new CameraProperties(new MetadataSource(chars())));
    }

    @Test
    public void zoomRequests() throws Exception {
        MultiHandler z = zoom();
        assertTrue(z.getMinZoom() == 1f && z.getMaxZoom() == 8f);
        RequestControl c = new RequestControl();
        // A request within range completes at once and writes the zoom value, followed by an entry
        // of 1, into the default control's parameters.
        assertTrue(z.createZoomRequest(2.5f, c).isDone());
        Map p = c.of(ControlType.DEFAULT);
        assertEquals(Arrays.asList(2.5f, 1), new ArrayList(p.values()));
        z.createZoomRequest(8f, c).get();
        // 0.5 is below the minimum of 1, so the request fails and the stored values stay at the
        // last accepted 8.
        assertEquals("Failed requirement.", assertThrows(Exception.class, () -> z.createZoomRequest(.5f, c)).getMessage());
        assertEquals(Arrays.asList(8f, 1), new ArrayList(p.values()));
        // getRequestKeys completes and leaves the default parameters empty.
        assertTrue(z.getRequestKeys(c).isDone() && p.isEmpty());
    }

    @Test
    public void sensorArea() {
        assertEquals(AREA, zoom().getSensorActiveArraySize());
    }

    @Test
    public void openCamera() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> ids = Arrays.asList("0", "1"), opened = new ArrayList<>();
        for (String id : ids) shadowOf(app.getSystemService(CameraManager.class)).addCamera(id, chars());
        CameraDevice.StateCallback cb = new CameraDevice.StateCallback() {
            public void onOpened(CameraDevice d) { opened.add(d.getId()); }
            public void onDisconnected(CameraDevice d) {}
            public void onError(CameraDevice d, int e) {}
        };
        MultiHandler h = new MultiHandler(new CameraManagerSource(app), new CameraThreads(new Handler(Looper.getMainLooper())));
        for (String id : ids) h.openCamera(id, cb);
        // An unknown id fails at once; the two known ones open only when the main looper runs.
        assertThrows(Exception.class, () -> h.openCamera("7", cb));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ids, opened);
        // No trace section is left open, even after the failing call, and the recorded section
        // name is built from the camera id.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty() && ShadowTrace.getPreviousSections().contains(CameraIds.describe("7") + "#openCamera"));
    }

    @Test
    public void sessionCallbacks() {
        MultiHandler s = new MultiHandler(11);
        List log = new ArrayList(), cbs = new ArrayList();
        for (String n : new String[] {"a", "b"}) {
            cbs.add(new CameraCaptureSession.StateCallback() {
                // Each callback records whether the session it receives is the handler's primary
                // field, so true shows the stored session was passed on.
                public void onConfigured(CameraCaptureSession x) { log.add(n + (x == s.primary)); }
                public void onConfigureFailed(CameraCaptureSession x) { log.add(n + "-"); }
                public void onClosed(CameraCaptureSession x) { log.add(n + "x"); }
            });
        }
        ((CallbackList) s.secondary).callbacks = cbs;
        // A null id throws instead of notifying.
        assertThrows(NullPointerException.class, () -> s.notifyConfigured(null));
        s.notifyConfigured("0"); s.notifyConfigureFailed("0"); s.notifySessionClosed("0");
        // For each event the callbacks are called in list order, a before b.
        assertEquals(Arrays.asList("atrue", "btrue", "a-", "b-", "ax", "bx"), log);
    }

    @Test
    public void surfaceNodes() {
        List<Runnable> q = new ArrayList<>();
        SurfaceNodeState one = new SurfaceNodeState(q::add);
        DualSurfaceState two = new DualSurfaceState(q::add);
        MultiHandler a = new MultiHandler(13, new NodeHolder(one), new OutputSettings(1));
        MultiHandler b = new MultiHandler(14, new DualNodeHolder(two), new OutputSettings(2));
        int[] closed = {0};
        SurfaceOutputHandle out = () -> closed[0]++;
        a.handleResult(out); b.handleResult(out);
        // Outputs reach the nodes only when the queued jobs run.
        q.forEach(Runnable::run);
        assertTrue(one.outputs.equals(Arrays.asList(out)) && two.outputs.equals(one.outputs));
        one.released.set(true);
        a.handleResult(out);
        // After release the node closes the output instead of keeping it, so closed rises to 1.
        assertEquals(1, closed[0]);
        a.onFailure(new RuntimeException()); b.onFailure(new CancellationException());
        ShadowLog.LogItem e = ShadowLog.getLogsForTag("SurfaceProcessorNode").get(0);
        // A plain failure is logged as an error naming the target, while a cancellation is logged
        // only at debug level.
        assertTrue(e.type == Log.ERROR && e.msg.endsWith("Target: PREVIEW"));
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("DualSurfaceProcessorNode").get(0).type);
    }

    @Test
    public void stateConstructors() {
        QuirkLookup was = QuirkLookup.current;
        ShadowBuild.setBrand("motorola"); ShadowBuild.setModel("moto e20");
        // Detection runs with a faked brand and model, and the old lookup is restored right after
        // so later tests are unaffected.
        QuirkLookup.current = QuirkLookup.detect();
        MultiHandler q = new MultiHandler(8);
        QuirkLookup.current = was;
        // With this device, the kind 8 handler's secondary holds a green tint quirk and primary is
        // null.
        assertTrue(q.primary == null && q.secondary instanceof PreviewGreenTintQuirk);
        MultiHandler s = new MultiHandler(12);
        // Kind 12 creates a session state with no callbacks and a kind 11 handler as its
        // secondary.
        assertTrue(((SessionState) s.primary).state.callbacks.isEmpty() && ((MultiHandler) s.secondary).kind == 11);
        assertEquals(26, ((MultiHandler) new MultiHandler(new StoreSource()).secondary).kind);
        // A null tag is rejected with NullPointerException.
        assertThrows(NullPointerException.class, () -> new MultiHandler((RequestTag) null, null));
    }
}
