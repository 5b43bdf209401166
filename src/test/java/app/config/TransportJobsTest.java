/*
 * Checks three things about MultiHandler, each built through a different constructor: finding a
 * transport backend factory by name, turning collected annotations into an immutable config keyed
 * by annotation type, and copying settings when it is built. Each test reads the handler's primary
 * and secondary fields directly to see what was cached or copied.
 */
package app.config;

import static org.junit.Assert.*;

import app.attributes.AttributeSettings;
import app.multi.MultiHandler;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.lang.annotation.Annotation;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransportJobsTest {

    @Test
    public void backendFactory() {
        MultiHandler h = new MultiHandler(0, RuntimeEnvironment.getApplication());
        assertTrue(h.getBackendFactory("cct") instanceof CctBackendFactory);
        // Keep the cached object so the test can show that a failed lookup does not replace it.
        Object cached = h.secondary;
        assertNull(h.getBackendFactory("nope"));
        assertSame(cached, h.secondary);
    }

    @Test
    public void callbackConfig() throws Exception {
        MultiHandler h = new MultiHandler(0, "name");
        assertEquals(Map.of(), h.buildCallbackConfig().attributes);
        Annotation first = getClass().getMethod("backendFactory").getAnnotation(Test.class);
        Annotation later = getClass().getMethod("kind9").getAnnotation(Test.class);
        // Both annotations have the type Test, so the second put replaces the first under the same
        // key, and the built map ends with one entry holding the later one.
        h.putAnnotation(first);
        h.putAnnotation(later);
        NamedAttributes built = h.buildCallbackConfig();
        // This annotation is added after building, so built must not see it; the size check below
        // proves the config is a snapshot.
        h.putAnnotation(getClass().getAnnotation(RunWith.class));
        assertEquals("name", built.name);
        assertEquals(1, built.attributes.size());
        assertSame(later, built.attributes.get(Test.class));
        assertThrows(UnsupportedOperationException.class, () -> built.attributes.clear());
    }

    @Test
    public void kind9() {
        AttributeSettings s = new AttributeSettings();
        s.values.put("a", 1);
        MultiHandler h = new MultiHandler(s);
        // Changes made after construction do not reach the handler. primary keeps only a=1 and
        // secondary stays empty, so both were copied when the handler was built.
        s.values.put("b", 2);
        s.extras.put("c", 3);
        assertEquals(Map.of("a", 1), h.primary);
        assertEquals(Map.of(), h.secondary);
    }
}
