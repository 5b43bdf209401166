/*
 * Starts the host activity through Robolectric and checks which handlers the plugin coordinator
 * registers and how handlers are torn down. Permission answers are read through the Answers
 * recorder from the permissions tests.
 */
package app.multi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import app.input.KeyResultHandler;
import app.permissions.PermissionJobsTest.Answers;
import host.HostActivity;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
    PluginCoordinator c = host.coordinator;

    @Test
    public void start() {
        assertEquals(Set.of("work", "permissions", "scanner", "keys"), c.handlers.keySet());
        assertSame(host, c.requester.activity);
        shadowOf(host.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        Answers a = new Answers();
        MultiHandler p = (MultiHandler) c.handlers.get("permissions");
        // With both location permissions granted, code 3 reports 1 while code 0 still reports 0.
        assertEquals(1, a.call(p, "checkPermissionStatus", 3));
        assertEquals(0, a.call(p, "checkPermissionStatus", 0));
    }

    @Test
    public void resetState() {
        KeyResultHandler k = new KeyResultHandler() {
            public void onKeyHandled(boolean handled) { }
        };
        k.active = true;
        k.target = host;
        // Resetting key handling clears the handler's active flag and target and removes the keys
        // entry from the coordinator.
        new MultiHandler(0, c, k).resetState("keys");
        assertFalse(k.active);
        assertNull(k.target);
        assertFalse(c.handlers.containsKey("keys"));
        String events = "dev.steenbakker.mobile_scanner/scanner/event";
        assertNotNull(host.messenger.handlers.get(events));
        // Resetting the scanner also unregisters its event channel from the host messenger, not
        // only its handler entry.
        c.handleReset("scanner");
        assertNull(host.messenger.handlers.get(events));
    }
}
