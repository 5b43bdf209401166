/*
 * Target config for stream sharing, backed by an immutable camera config that it only stores.
 */
package streamsharing;

import camera.ImmutableConfig;
import camera.TargetConfig;

public final class StreamSharingConfig implements TargetConfig {
    public final ImmutableConfig config;

    public StreamSharingConfig(ImmutableConfig config) {
        this.config = config;
    }
}
