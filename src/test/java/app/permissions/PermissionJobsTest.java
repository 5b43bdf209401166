/*
 * Drives the permissions handler by sending method calls and recording the replies, with
 * Robolectric shadows providing grants, rationale flags, location state and started activities.
 * The handler comes from a started host activity's coordinator, so requests can reach a real
 * activity. One test builds a handler with no activity to check the error path.
 */
package app.permissions;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import app.channels.PluginResult;
import app.helpers.CallInfo;
import app.listeners.ListenerRegistry;
import app.multi.MultiHandler;
import host.HostActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionJobsTest {
    static final String P = "android.permission.";

    // Records every answer; errors as their message.
    public static class Answers extends ArrayList<Object> implements PluginResult {
        public void success(Object r) { add(r); }
        public void error(String c, String m, Object d) { add(m); }
        public void notImplemented() { add("notImplemented"); }
        /**
         * Sends one call and returns the latest recorded reply. This works only when the handler
         * replies synchronously; otherwise get fails on an empty list or returns an older reply.
         */
        public Object call(MultiHandler h, String method, Object arg) {
            h.onMethodCall(new CallInfo(method, arg), this);
            return get(size() - 1);
        }
    }

    Application app = RuntimeEnvironment.getApplication();
    HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
    MultiHandler h = (MultiHandler) host.coordinator.handlers.get("permissions");
    Answers a = new Answers();

    @Test
    public void requestPermissions() {
        MultiHandler noActivity = new MultiHandler(app, new ListenerRegistry(), new PermissionRequester(app), new ListenerRegistry());
        // Without an activity the request fails at once with this error message.
        assertEquals("Unable to detect current Android Activity.", a.call(noActivity, "requestPermissions", List.of(0, 3)));
        shadowOf(app).grantPermissions(P + "ACCESS_FINE_LOCATION", P + "ACCESS_COARSE_LOCATION");
        Answers r = new Answers();
        h.onMethodCall(new CallInfo("requestPermissions", List.of(0, 3, 23)), r);
        ShadowActivity s = shadowOf(host);
        String[] asked = {P + "WRITE_CALENDAR", P + "READ_CALENDAR"};
        assertEquals(24, s.getLastRequestedPermission().requestCode);
        assertArrayEquals(asked, s.getLastRequestedPermission().requestedPermissions);
        // the permission request is also an activity started for result
        ShadowActivity.IntentForResult settings = s.getNextStartedActivityForResult();
        // The permission request is also recorded as a started-for-result entry with code 24, so
        // skip it if it comes first and read the settings entry.
        if (settings.requestCode == 24) {
            settings = s.getNextStartedActivityForResult();
        }
        assertEquals(211, settings.requestCode);
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", settings.intent.getAction());
        // Location (code 3) is already granted, so its result of 1 is stored before any dialog
        // answer arrives.
        assertEquals(Map.of(3, 1), host.coordinator.requester.requestResults);
        // No reply has been sent yet; it waits for the system's permission result.
        assertTrue(r.isEmpty());
        // A second request while the first is still pending gets an error saying one is already
        // running.
        assertTrue(((String) a.call(h, "requestPermissions", List.of(3))).contains("already running"));
        host.onRequestPermissionsResult(24, asked, new int[] {0, 0});
        // The same result is delivered twice, yet r ends with a single map, so the request is
        // answered only once.
        host.onRequestPermissionsResult(24, asked, new int[] {0, 0});
        assertEquals(1, r.size());
        Map got = (Map) r.get(0);
        // Code 0 covers the two calendar permissions answered above; code 3 keeps the location
        // result stored earlier.
        assertEquals(1, got.get(0));
        assertEquals(1, got.get(3));
    }

    @Test
    public void checkPermissionStatus() {
        shadowOf(app).grantPermissions(P + "ACCESS_FINE_LOCATION", P + "ACCESS_COARSE_LOCATION");
        // Granting location makes code 3 report 1, while codes 0 and 22 stay at 0.
        assertEquals(List.of(1, 0, 0), List.of(a.call(h, "checkPermissionStatus", 3),
                a.call(h, "checkPermissionStatus", 0), a.call(h, "checkPermissionStatus", 22)));
    }

    @Test
    public void rationale() {
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(P + "WRITE_CALENDAR", true);
        // Only WRITE_CALENDAR has the rationale flag set, so code 0 answers true and the other
        // codes answer false.
        assertEquals(true, a.call(h, "shouldShowRequestPermissionRationale", 0));
        assertEquals(false, a.call(h, "shouldShowRequestPermissionRationale", 3));
        assertEquals(false, a.call(h, "shouldShowRequestPermissionRationale", 22));
    }

    @Test
    public void checkServiceStatus() {
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setLocationEnabled(true);
        assertEquals(1, a.call(h, "checkServiceStatus", 4));
        shadowOf(lm).setLocationEnabled(false);
        assertEquals(0, a.call(h, "checkServiceStatus", 4));
    }

    @Test
    public void openAppSettingsAndUnknown() {
        assertEquals(true, a.call(h, "openAppSettings", null));
        // The settings intent points at the app's own package URI.
        assertEquals("package:app.program", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals("notImplemented", a.call(h, "nope", null));
    }
}
