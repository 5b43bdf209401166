/*
 * Kotlin Function1 that maps a use case to its merged config, using state fixed at construction: a
 * map from use case to ResolvedConfig, and the camera.
 */
package app.lambdas;

import app.camera.CameraInfoSource;
import app.streams.ResolvedConfig;
import app.workmanager.background.UseCaseBase;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ArgsFunction implements Function1 {

    private final int kind;
    private final Object first;
    private final Object second;

    public ArgsFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Kind 4: the use case's config merged from its resolved configs (first) on the camera (second).
    @Override
    public Object invoke(Object useCase) {
        // A use case missing from the map gives null here, and then a NullPointerException on the
        // next line.
        ResolvedConfig resolved = (ResolvedConfig) ((Map) first).get(useCase);
        return ((UseCaseBase) useCase).mergeConfigs((CameraInfoSource) second, resolved.extendedConfig, resolved.defaultConfig);
    }
}
