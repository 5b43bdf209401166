/*
 * Robolectric tests for stream-spec resolution. Each test registers supported surface combinations
 * for a proxy camera, builds use cases with target types and options, and resolves them through
 * resolveStreamSpecs. The assertions check the chosen sizes, the frame-drop factor or the error
 * messages. The display qualifiers set the screen from which the preview bound is derived, which
 * the second test relies on.
 */
package app.camera;

import static app.camera.SurfaceSetting.SizeClass.*;
import static app.camera.SurfaceSetting.Type.*;
import static org.junit.Assert.*;

import android.graphics.Rect;
import android.util.*;

import app.camerapipe.PreviewSizeCache;
import app.highspeed.HighSpeedResolver;
import app.multi.MultiHandler;
import app.pipe.*;
import app.streams.StreamSpecResult;
import app.workmanager.background.*;

import camera.*;

import java.lang.reflect.Proxy;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class StreamSpecTest {
    /**
     * MAX and S43 share the 4:3 shape of the 4032x3024 sensor, while FHD is 16:9.
     */
    static final Size MAX = new Size(4032, 3024), FHD = new Size(1920, 1080), S43 = new Size(1440, 1080);
    static final ConfigOption SESSION = UseCaseOptions.SESSION_TYPE_OPTION;
    final CombinationRegistry registry = new CombinationRegistry();
    final Map<String, CameraInfoSource> cameras = new HashMap<>();

    static CameraInfoSource camera(String id) {
        return camera(id, new Rect(0, 0, 4032, 3024), MAX, FHD, S43, new Size(1280, 720), new Size(640, 480));
    }

    /**
     * Dynamic proxy that answers only cameraId, sensorRect and outputSizes; every other method
     * returns null.
     */
    static CameraInfoSource camera(String id, Rect sensor, Size... outputs) {
        return (CameraInfoSource) Proxy.newProxyInstance(StreamSpecTest.class.getClassLoader(), new Class[] {CameraInfoSource.class},
                (p, m, a) -> m.getName().equals("cameraId") ? id : m.getName().equals("sensorRect") ? sensor
                        : m.getName().equals("outputSizes") ? List.of(outputs) : null);
    }

    /**
     * Arguments come in type and size-class pairs, so combo(PRIV, PREVIEW, JPEG, MAXIMUM) gives
     * two settings; an odd count fails on the missing size class.
     */
    static List<SurfaceSetting> combo(Object... tc) {
        List<SurfaceSetting> l = new ArrayList<>();
        for (int i = 0; i < tc.length; i += 2) {
            l.add(new SurfaceSetting((SurfaceSetting.Type) tc[i], (SurfaceSetting.SizeClass) tc[i + 1], SurfaceHint.DEFAULT));
        }
        return l;
    }

    void register(List plain, List feature) {
        register(camera("0"), plain, feature);
    }

    /**
     * Plain combinations are stored under key 0 beside the feature-combination list; the
     * high-speed resolver offers only FHD and the range resolver only SDR.
     */
    void register(CameraInfoSource camera, List plain, List feature) {
        cameras.put(camera.cameraId(), camera);
        registry.combinations.put(camera.cameraId(), new SupportedCombination(camera, Map.of(0, plain), feature,
                new PreviewSizeCache(RuntimeEnvironment.getApplication()), new HighSpeedResolver(() -> List.of(FHD)),
                new SupportedCombination.RangeResolver(List.of(DynamicRangeInfo.SDR)), false));
    }

    /**
     * The optional varargs hold one option and its value; anything after the first pair is
     * ignored.
     */
    static UseCaseBase useCase(TargetType type, Object... option) {
        MutableConfig c = MutableConfig.create();
        c.insertOption(TargetConfig.OPTION_TARGET_TYPE, type);
        if (option.length > 0) c.insertOption((ConfigOption) option[0], option[1]);
        return new UseCaseBase(new UseCaseOptions(c));
    }

    /**
     * An unregistered id gets a fresh proxy, so its failure comes from the combination lookup; the
     * inputs are copied into mutable ArrayLists.
     */
    StreamSpecResult resolve(String id, List attached, boolean featureCombo, UseCaseBase... cases) {
        return new MultiHandler(0, registry, new CameraConfigProvider(null)).resolveStreamSpecs(0, cameras.getOrDefault(id, camera(id)),
                new ArrayList<>(List.of(cases)), new ArrayList<>(attached), new UseCaseConfigs(null),
                StreamSpecification.FRAME_RATE_UNSPECIFIED, featureCombo);
    }

    StreamSpecResult resolve(UseCaseBase... cases) {
        return resolve("0", List.of(), false, cases);
    }

    static Size size(StreamSpecResult r, UseCaseBase u) {
        return ((StreamSpecification) r.specs.get(u)).resolution;
    }

    @Test
    public void resolvesRegularSessions() {
        register(List.of(combo(PRIV, MAXIMUM), combo(PRIV, PREVIEW, JPEG, MAXIMUM), combo(PRIV, PREVIEW, PRIV, RECORD)), List.of());
        // The preview's first size (MAX) fits no pair: backtrack.
        UseCaseBase preview = useCase(TargetType.PREVIEW), capture = useCase(TargetType.IMAGE_CAPTURE);
        StreamSpecResult r = resolve(preview, capture);
        // Preview settles on S43 and capture on MAX, with a frame-drop factor of 1.
        assertEquals(List.of(S43, MAX, 1), List.of(size(r, preview), size(r, capture), r.frameDropFactor));

        UseCaseBase video = useCase(TargetType.VIDEO_CAPTURE);
        StreamSpecification videoSpec = video.attachedSpec = new StreamSpecification(FHD, DynamicRangeInfo.SDR,
                StreamSpecification.FRAME_RATE_UNSPECIFIED, null);
        // An attached video with a fixed FHD spec keeps that spec unchanged, and the new preview
        // still resolves to S43.
        r = resolve("0", List.of(video), false, preview);
        assertEquals(List.of(videoSpec, S43), List.of(r.specs.get(video), size(r, preview)));

        // With no new use cases, only the attached spec is returned and the frame-drop factor
        // stays at Integer.MAX_VALUE.
        r = resolve("0", List.of(video), false);
        assertEquals(List.of(Map.of(video, videoSpec), Integer.MAX_VALUE), List.of(r.specs, r.frameDropFactor));
    }

    @Test
    @Config(qualifiers = "w720dp-h1280dp")
    public void surfaceFitsOnlySlotsWhoseBoundHoldsIt() {
        // Preview bound 1280x720 is below S1080P_4_3's, where 1280x960 falls.
        register(camera("3", null, new Size(3840, 2160), new Size(2560, 1440), FHD, new Size(1600, 1200), new Size(1280, 960),
                new Size(1280, 720), new Size(800, 600), new Size(640, 360)), List.of(combo(PRIV, PREVIEW)), List.of());
        UseCaseBase preview = useCase(TargetType.PREVIEW);
        // Larger sizes such as 1280x960 and 1600x1200 are passed over, leaving 1280x720 for the
        // preview.
        assertEquals(new Size(1280, 720), size(resolve("3", List.of(), false, preview), preview));
    }

    @Test
    public void highSpeedIsAllOrNothing() {
        register(List.of(), List.of());
        Exception e = assertThrows(IllegalArgumentException.class, () -> resolve(useCase(TargetType.PREVIEW, SESSION, 1),
                useCase(TargetType.VIDEO_CAPTURE, SESSION, 0)));
        assertEquals("All sessionTypes should be high-speed when any of them is high-speed", e.getMessage());

        // With both use cases at session type 1, each gets FHD, the only size the high-speed
        // resolver offers, even though no combinations are registered.
        UseCaseBase preview = useCase(TargetType.PREVIEW, SESSION, 1), video = useCase(TargetType.VIDEO_CAPTURE, SESSION, 1);
        StreamSpecResult r = resolve(preview, video);
        assertEquals(List.of(FHD, FHD), List.of(size(r, preview), size(r, video)));
    }

    @Test
    public void featureComboRetriesAfterPlainSearchFails() {
        // The plain list has only a one-stream combination, so a preview and capture pair cannot
        // fit; the feature list holds a two-stream combination.
        register(List.of(combo(PRIV, MAXIMUM)), List.of(combo(PRIV, PREVIEW, JPEG, MAXIMUM)));
        UseCaseBase preview = useCase(TargetType.PREVIEW, UseCaseOptions.TARGET_FRAME_RATE_OPTION, new Range<>(30, 60));
        UseCaseBase capture = useCase(TargetType.IMAGE_CAPTURE);
        assertThrows(IllegalArgumentException.class, () -> resolve(preview, capture));

        // Enabling feature combinations lets the same pair resolve, with capture on MAX from the
        // JPEG MAXIMUM slot.
        StreamSpecResult r = resolve("0", List.of(), true, preview, capture);
        assertEquals(MAX, size(r, capture));
    }

    @Test
    public void rejectsUnknownCameraAndMixedStrictFrameRates() {
        register(List.of(), List.of());
        // Camera 9 is never registered, so resolution fails with its id in the message.
        Exception e = assertThrows(IllegalArgumentException.class, () -> resolve("9", List.of(), false, useCase(TargetType.PREVIEW)));
        assertEquals("No such camera id in supported combination list: 9", e.getMessage());

        // Strict frame rate is set only on the preview, so the two use cases disagree and
        // resolution throws IllegalStateException.
        e = assertThrows(IllegalStateException.class, () -> resolve(
                useCase(TargetType.PREVIEW, UseCaseOptions.STRICT_FRAME_RATE_OPTION, true), useCase(TargetType.IMAGE_CAPTURE)));
        assertEquals("All isStrictFpsRequired should be the same", e.getMessage());
    }
}
