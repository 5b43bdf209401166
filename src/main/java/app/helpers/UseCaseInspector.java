/*
 * Answers two questions about use cases. The first is which stabilization mode a set of them asks
 * for, found by reading each merged config in list order. The second is whether a use case
 * produces video, which looks through the children of stream-sharing cases.
 */
package app.helpers;

import app.camera.UseCaseOptions;
import app.sharing.StreamSharingCase;
import app.stabilization.StabilizationMode;
import app.workmanager.background.UseCaseBase;

import camera.TargetType;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class UseCaseInspector {

    // The first use case whose merged config names a mode decides it.
    public static StabilizationMode stabilizationMode(List useCases, Function1 mergedConfig) {
        for (Object useCase : useCases) {
            // mergedConfig must return a UseCaseOptions for each use case, or the cast throws.
            StabilizationMode mode = ((UseCaseOptions) mergedConfig.invoke(useCase)).stabilizationMode();
            if (mode != StabilizationMode.UNSPECIFIED) {
                return mode;
            }
        }
        return StabilizationMode.UNSPECIFIED;
    }

    public static boolean isVideoCase(UseCaseBase useCase) {
        if (useCase instanceof StreamSharingCase) {
            for (UseCaseBase child : ((StreamSharingCase) useCase).children.members) {
                // Recurses, so a video case nested at any depth inside sharing cases counts.
                if (isVideoCase(child)) {
                    return true;
                }
            }
        }
        // Also reached when no child is video, so a sharing case whose own config is video still
        // counts.
        return useCase.currentConfig.captureType() == TargetType.VIDEO_CAPTURE;
    }
}
