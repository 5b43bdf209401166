/*
 * A use case whose config holds only the stream-sharing target type, together with a set of member
 * use cases.
 */
package app.sharing;

import app.camera.UseCaseOptions;
import app.workmanager.background.UseCaseBase;

import camera.MutableConfig;
import camera.TargetConfig;
import camera.TargetType;

import java.util.HashSet;

public class StreamSharingCase extends UseCaseBase {

    public static final class Children {
        /**
         * A HashSet, so each member appears once and iteration order is unspecified.
         */
        public final HashSet<UseCaseBase> members = new HashSet<>();
    }

    public final Children children = new Children();

    public StreamSharingCase() {
        // super gets null, and currentConfig is set right after from a fresh MutableConfig.
        super(null);
        MutableConfig config = MutableConfig.create();
        config.insertOption(TargetConfig.OPTION_TARGET_TYPE, TargetType.STREAM_SHARING);
        currentConfig = new UseCaseOptions(config);
    }
}
