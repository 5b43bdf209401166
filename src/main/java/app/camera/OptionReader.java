/*
 * A single lookup that returns an option's value, or the given default when it is absent.
 */
package app.camera;

import camera.ConfigOption;

public interface OptionReader {
    Object retrieve(ConfigOption option, Object def);
}
