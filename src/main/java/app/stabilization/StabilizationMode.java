/*
 * Three stabilization choices, held in ComboSettings.stabilization and copied unchanged by
 * ComboSettings.copy.
 */
package app.stabilization;

public enum StabilizationMode {
    UNSPECIFIED, ON, PREVIEW
}
