/*
 * Declares the option key for a use case's capture type; interface fields are implicitly static
 * and final.
 */
package camera;

public interface TargetConfig {
    ConfigOption OPTION_TARGET_TYPE = new ConfigOption("camerax.core.useCase.captureType");
}
