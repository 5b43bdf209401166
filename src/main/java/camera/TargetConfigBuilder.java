/*
 * A builder that produces a TargetConfig through createOptions.
 */
package camera;

public interface TargetConfigBuilder {
    TargetConfig createOptions();
}
