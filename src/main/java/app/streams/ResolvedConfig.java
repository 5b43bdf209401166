/*
 * Pairs, per use case, the provider-extended config with the factory's default config, as
 * StreamConfigs.resolveConfigs builds them.
 */
package app.streams;

import app.camera.OptionBundle;

public final class ResolvedConfig {

    public final OptionBundle extendedConfig;
    public final OptionBundle defaultConfig;

    public ResolvedConfig(OptionBundle extendedConfig, OptionBundle defaultConfig) {
        this.extendedConfig = extendedConfig;
        this.defaultConfig = defaultConfig;
    }
}
