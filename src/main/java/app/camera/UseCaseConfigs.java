/*
 * OptionBundle subtype that adds FACTORY_OPTION, the key under which the use case config factory
 * entry is stored.
 */
package app.camera;

import camera.ConfigOption;
import camera.OptionSource;

public final class UseCaseConfigs extends OptionBundle {

    public static final ConfigOption FACTORY_OPTION = new ConfigOption("camerax.core.useCaseConfigFactory");

    public UseCaseConfigs(OptionSource source) {
        super(source);
    }
}
