/*
 * Chooses an output size for each new use-case config so that, together with the already attached
 * surfaces, every stream fits one supported surface combination of the camera. Each surface
 * becomes a type from its image format plus the set of size classes whose bound, taken from a
 * lazily built size definition, covers its area; match then assigns surfaces to distinct slots of
 * one combination. resolveSpecs drives a backtracking search over configs in priority order,
 * pruning as soon as a partial assignment fits no combination, then builds stream specs that all
 * share one frame rate. RangeResolver separately checks each config's dynamic range against the
 * supported list.
 */
package app.pipe;

import android.util.Range;
import android.util.Size;

import app.camera.AttachedSurface;
import app.camera.CameraInfoSource;
import app.camera.SizeDefinition;
import app.camera.SpecResult;
import app.camera.StreamSpecification;
import app.camera.SurfaceHint;
import app.camera.SurfaceSetting;
import app.camera.SurfaceSetting.SizeClass;
import app.camera.SurfaceSetting.Type;
import app.camera.UseCaseOptions;
import app.camerapipe.PreviewSizeCache;
import app.checks.ArgumentChecks;
import app.helpers.Requirements;
import app.highspeed.HighSpeedResolver;
import app.workmanager.background.DynamicRangeInfo;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static app.support.RectSizes.area;

/**
 * One camera's supported surface combinations (per camera mode, plus the feature-combination list)
 * and the search that picks a size for each new config.
 */
public final class SupportedCombination {

    /**
     * Caps for the per-format bounds used by initSizeDefinition and fittingClasses; sizes are
     * compared by area only.
     */
    private static final Size VGA = new Size(640, 480);
    private static final Size S720P = new Size(1280, 720);
    private static final Size S1080P_4_3 = new Size(1440, 1080);
    private static final Size S1080P = new Size(1920, 1080);
    private static final Size S1440P = new Size(1920, 1440);
    private static final Size UHD = new Size(3840, 2160);

    /** The camera's supported dynamic ranges; each new config gets the one it asks for. */
    public static final class RangeResolver {
        private final List<DynamicRangeInfo> supported;

        public RangeResolver(List<DynamicRangeInfo> supported) {
            this.supported = supported;
        }

        /**
         * Entries follow priorityOrder, whose items must be valid indexes into newConfigs; a
         * config listed twice keeps its first position. Example: priorityOrder [1, 0] yields
         * newConfigs[1] then newConfigs[0].
         */
        public LinkedHashMap resolve(List attachedSurfaces, List newConfigs, List priorityOrder) {
            LinkedHashMap resolved = new LinkedHashMap();
            for (Object index : priorityOrder) {
                UseCaseOptions config = (UseCaseOptions) newConfigs.get(((Number) index).intValue());
                DynamicRangeInfo range = config.dynamicRange();
                // List.contains compares with DynamicRangeInfo.equals; the message names only the
                // bit depth.
                Requirements.check("Dynamic range of " + range.bitDepth + " bits is not supported", supported.contains(range));
                resolved.put(config, range);
            }
            return resolved;
        }
    }

    private final CameraInfoSource cameraInfo;
    /**
     * Keyed by camera mode; each inner list is one combination of slots that fits tries as a
     * whole.
     */
    private final Map<Integer, List<List<SurfaceSetting>>> combinations;
    /**
     * Searched in place of the per-mode lists when ComboSettings.featureComboQuery is set.
     */
    private final List<List<SurfaceSetting>> featureCombinations;
    public final PreviewSizeCache sizeCache;
    public final HighSpeedResolver highSpeedResolver;
    public final RangeResolver dynamicRangeResolver;
    public final boolean previewStabilizationSupported;
    /**
     * Null until currentSizeDefinition first needs it; setting it back to null makes the next call
     * rebuild it, re-reading the preview size from sizeCache.
     */
    public SizeDefinition cachedSizeDefinition;
    /**
     * Stored by applySettings; resolveSpecs takes its settings as a parameter instead of reading
     * this field.
     */
    public ComboSettings settings;

    public SupportedCombination(CameraInfoSource cameraInfo, Map<Integer, List<List<SurfaceSetting>>> combinations,
            List<List<SurfaceSetting>> featureCombinations, PreviewSizeCache sizeCache, HighSpeedResolver highSpeedResolver,
            RangeResolver dynamicRangeResolver, boolean previewStabilizationSupported) {
        this.cameraInfo = cameraInfo;
        this.combinations = combinations;
        this.featureCombinations = featureCombinations;
        this.sizeCache = sizeCache;
        this.highSpeedResolver = highSpeedResolver;
        this.dynamicRangeResolver = dynamicRangeResolver;
        this.previewStabilizationSupported = previewStabilizationSupported;
    }

    // The per-format maps fill on first use; record is the largest PRIVATE size up to UHD.
    public void initSizeDefinition() {
        // The preview size and the record bound are read here once; the empty maps are filled
        // later by bound, one entry per format.
        cachedSizeDefinition = new SizeDefinition(VGA, new LinkedHashMap<>(), sizeCache.previewSize(), new LinkedHashMap<>(),
                largest(34, UHD), new LinkedHashMap<>(), new LinkedHashMap<>(), new LinkedHashMap<>(), new LinkedHashMap<>());
    }

    /**
     * Builds the size definition on the first call and returns the same object afterwards.
     */
    public SizeDefinition currentSizeDefinition() {
        if (cachedSizeDefinition == null) {
            initSizeDefinition();
        }
        return cachedSizeDefinition;
    }

    public void applySettings(ComboSettings settings) {
        this.settings = settings;
    }

    /**
     * EnumSet iterates in declaration order, so the class picked is the fitting one with the
     * lowest bound index in fittingClasses; a size too large for every bound gets NOT_SUPPORT.
     * Example: a size above 640x480 but within the format's largest size up to 1280x720 gets
     * SizeClass.values()[1].
     */
    public SurfaceSetting transformSurfaceConfig(int cameraMode, int format, Size size, SurfaceHint hint) {
        EnumSet<SizeClass> classes = fittingClasses(format, size);
        SizeClass sizeClass = classes.isEmpty() ? SizeClass.NOT_SUPPORT : classes.iterator().next();
        return new SurfaceSetting(typeOf(format), sizeClass, hint);
    }

    /**
     * Any format other than the four matched values maps to PRIV.
     */
    private static Type typeOf(int format) {
        return format == 35 ? Type.YUV : format == 256 ? Type.JPEG : format == 4101 ? Type.JPEG_R
                : format == 32 ? Type.RAW : Type.PRIV;
    }

    // The size classes whose bound, as the size definition gives it for the format, holds the size.
    private EnumSet<SizeClass> fittingClasses(int format, Size size) {
        SizeDefinition d = currentSizeDefinition();
        // Entry i must line up with SizeClass.values()[i], so reordering either the array or the
        // enum changes every classification; the last bound is the format's largest size with no
        // cap.
        Size[] bounds = {d.firstSize, bound(d.firstSizeMap, format, S720P), bound(d.sixthSizeMap, format, S1080P_4_3),
                d.previewSize, bound(d.fourthSizeMap, format, S1080P), bound(d.secondSizeMap, format, S1440P),
                d.secondSize, bound(d.fifthSizeMap, format, UHD), bound(d.thirdSizeMap, format, null)};
        EnumSet<SizeClass> classes = EnumSet.noneOf(SizeClass.class);
        for (int i = 0; i < bounds.length; i++) {
            // Only area is compared: 2000x100 (200,000) fits a 640x480 bound (307,200) although it
            // is wider. A format with no output sizes gets a 0x0 bound, which holds no size of
            // positive area.
            if (area(size) <= area(bounds[i])) {
                classes.add(SizeClass.values()[i]);
            }
        }
        return classes;
    }

    private Size bound(LinkedHashMap<Integer, Size> cache, int format, Size cap) {
        // computeIfAbsent computes each format's bound once per map; each map always gets the same
        // cap, so the cached value holds until cachedSizeDefinition is rebuilt.
        return cache.computeIfAbsent(format, f -> largest(f, cap));
    }

    // The largest output size of the format no larger than cap (null: no cap).
    private Size largest(int format, Size cap) {
        // Starts at 0x0, so when nothing fits the cap the result is 0x0; the strict comparison
        // keeps the first listed size among equal areas. Example: sizes 1920x1080, 1280x720 and
        // 4000x3000 with a 1920x1080 cap give 1920x1080.
        Size best = new Size(0, 0);
        for (Size size : cameraInfo.outputSizes(format)) {
            if ((cap == null || area(size) <= area(cap)) && area(size) > area(best)) {
                best = size;
            }
        }
        return best;
    }

    /**
     * Tries each new config's sizes in its own order, configs in priority order, backtracking, and
     * takes the first assignment that fits one supported combination together with the attached surfaces.
     */
    public SpecResult resolveSpecs(ComboSettings s, List attachedSurfaces, Map sizesByConfig, List newConfigs,
            List priorityOrder, LinkedHashMap dynamicRanges) {
        // Indexed by position in newConfigs, not by priority, so newSpecs below follows newConfigs
        // order.
        Size[] chosen = new Size[newConfigs.size()];
        if (!search(s, attachedSurfaces, sizesByConfig, newConfigs, priorityOrder, 0, chosen)) {
            // Reached when the attached surfaces alone, or every size choice for the new configs,
            // fit no combination.
            ArgumentChecks.fail("No supported surface combination is found for camera device - Id : "
                    + cameraInfo.cameraId() + ". May be attempting to bind too many use cases.");
        }
        Range fps = s.targetFps;
        // An unspecified target in a high-speed session takes HighSpeedResolver.DEFAULT_RANGE; the
        // resulting fps is shared by every new spec.
        if (StreamSpecification.FRAME_RATE_UNSPECIFIED.equals(fps) && s.highSpeed) {
            fps = HighSpeedResolver.DEFAULT_RANGE;
        }
        LinkedHashMap newSpecs = new LinkedHashMap();
        for (int i = 0; i < chosen.length; i++) {
            Object config = newConfigs.get(i);
            // The range comes from the map RangeResolver.resolve builds, keyed by these same
            // config objects; a config missing from it gets null.
            newSpecs.put(config, new StreamSpecification(chosen[i], (DynamicRangeInfo) dynamicRanges.get(config), fps, null));
        }
        // An attached stream whose frame rate the session changes gets an updated spec.
        LinkedHashMap attachedSpecs = new LinkedHashMap();
        for (Object item : attachedSurfaces) {
            AttachedSurface a = (AttachedSurface) item;
            // Attached streams keep their size, range and options; with fps unspecified no
            // attached spec is produced at all.
            if (!StreamSpecification.FRAME_RATE_UNSPECIFIED.equals(fps) && !fps.equals(a.targetFrameRate)) {
                attachedSpecs.put(a, new StreamSpecification(a.size, a.dynamicRange, fps, a.implementationOptions));
            }
        }
        // A regular session drops no frames; a high-speed one runs its preview at 30 fps.
        int frameDropFactor = s.highSpeed ? Math.max(1, (Integer) fps.getUpper() / 30) : 1;
        return new SpecResult(newSpecs, attachedSpecs, frameDropFactor);
    }

    /**
     * Checks the partial assignment before extending it, so a prefix that already fits no
     * combination prunes its whole subtree; depth 0 tests the attached surfaces alone.
     */
    private boolean search(ComboSettings s, List attached, Map sizesByConfig, List configs, List order, int depth, Size[] chosen) {
        if (!fits(s, attached, configs, order, depth, chosen)) {
            return false;
        }
        if (depth == order.size()) {
            return true;
        }
        int index = ((Number) order.get(depth)).intValue();
        // Sizes are tried in list order, so the first size that completes a fitting assignment
        // wins; an empty list makes this config, and so the branch, fail.
        for (Size size : (List<Size>) sizesByConfig.get(configs.get(index))) {
            chosen[index] = size;
            if (search(s, attached, sizesByConfig, configs, order, depth + 1, chosen)) {
                return true;
            }
        }
        // Clears this config's entry once all its sizes fail, so a failed search leaves every
        // entry it set back at null.
        chosen[index] = null;
        return false;
    }

    // Whether the attached surfaces and the first `depth` chosen ones fit together.
    private boolean fits(ComboSettings s, List attached, List configs, List order, int depth, Size[] chosen) {
        // wanted and fitting are parallel: entry k holds one surface's type and its fitting size
        // classes, attached surfaces first, then chosen ones in priority order.
        List<Type> wanted = new ArrayList<>();
        List<EnumSet<SizeClass>> fitting = new ArrayList<>();
        HashSet<Size> sizes = new HashSet<>();
        for (Object item : attached) {
            AttachedSurface a = (AttachedSurface) item;
            wanted.add(a.surfaceSetting.type);
            fitting.add(fittingClasses(a.imageFormat, a.size));
            // The distinct-size count is read only by the high-speed rule below.
            sizes.add(a.size);
        }
        for (int d = 0; d < depth; d++) {
            int index = ((Number) order.get(d)).intValue();
            UseCaseOptions config = (UseCaseOptions) configs.get(index);
            wanted.add(typeOf(config.inputFormat()));
            fitting.add(fittingClasses(config.inputFormat(), chosen[index]));
            sizes.add(chosen[index]);
        }
        // A high-speed session holds at most two streams, all of one size.
        if (s.highSpeed) {
            // Example: two new streams both 1920x1080 give 2 wanted and 1 size, so true; a third
            // stream, or a second distinct size, gives false.
            return wanted.size() <= 2 && sizes.size() <= 1;
        }
        for (List<SurfaceSetting> combination : s.featureComboQuery ? featureCombinations
                : combinations.getOrDefault(s.cameraMode, List.of())) {
            // A fresh taken array per combination, since match marks slots while it tries them.
            if (match(wanted, fitting, 0, combination, new boolean[combination.size()])) {
                return true;
            }
        }
        return false;
    }

    // Each wanted surface takes its own slot of the same type whose size class's bound holds it.
    private static boolean match(List<Type> wanted, List<EnumSet<SizeClass>> fitting, int i, List<SurfaceSetting> slots,
            boolean[] taken) {
        // All wanted surfaces are placed; spare slots may stay unused, so a combination can have
        // more slots than surfaces.
        if (i == wanted.size()) {
            return true;
        }
        for (int j = 0; j < slots.size(); j++) {
            SurfaceSetting slot = slots.get(j);
            if (!taken[j] && slot.type == wanted.get(i) && fitting.get(i).contains(slot.sizeClass)) {
                // Marking then unmarking on failure lets an early choice be undone. Example:
                // wanted surfaces PRIV fitting classes A and B, then PRIV fitting only A, with
                // slots PRIV A and PRIV B: the first takes A, the second fails, the first retries
                // on B and the second takes A.
                taken[j] = true;
                if (match(wanted, fitting, i + 1, slots, taken)) {
                    return true;
                }
                taken[j] = false;
            }
        }
        return false;
    }

    // Unspecified yields the other range; disjoint ranges fail when strict, else keep the current one.
    public static Range intersectRange(Range range, Range current, boolean strict) {
        if (StreamSpecification.FRAME_RATE_UNSPECIFIED.equals(range)) {
            return current;
        }
        if (StreamSpecification.FRAME_RATE_UNSPECIFIED.equals(current)) {
            return range;
        }
        // The overlap test is inclusive: [15,30] with [30,60] gives [30,30], and [15,30] with
        // [24,60] gives [24,30].
        if (range.getLower().compareTo(current.getUpper()) <= 0 && current.getLower().compareTo(range.getUpper()) <= 0) {
            return range.intersect(current);
        }
        // Example: [15,24] against [30,60] fails the check when strict, otherwise returns [30,60].
        Requirements.check("Target frame rate " + range + " does not overlap " + current, !strict);
        return current;
    }
}
