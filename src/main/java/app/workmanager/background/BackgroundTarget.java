/*
 * Builds and holds the mutable option set for a camera use-case target and turns it into immutable
 * config objects. The int mode picks the behaviour. The two-argument constructor stamps a target
 * class and a unique target name into the options: mode 3 selects stream sharing and every other
 * mode selects the camera runtime. The int-only constructor skips that stamping for modes 1 and 2.
 * Callers fill options through config or copyOptions, then call a build method, which wraps
 * ImmutableConfig.from of the options as they stand at that moment.
 */
package app.workmanager.background;

import camera.ConfigOption;
import camera.ImmutableConfig;
import camera.MutableConfig;
import camera.OptionPriority;
import camera.OptionSource;
import camera.TargetConfig;
import camera.TargetConfigBuilder;
import camera.TargetType;

import failures.Failures;

import interop.InteropOptions;

import streamsharing.StreamSharing;
import streamsharing.StreamSharingConfig;

import targets.TargetOptions;

import java.util.Set;
import java.util.UUID;

public final class BackgroundTarget implements ConfigBuilder, TargetConfigBuilder {

    /**
     * Public and not final. The int-only constructor rewrites unrecognised modes to 0, and
     * applyTargetClass reads the current value each time it runs.
     */
    public int mode;

    public final MutableConfig config;

    /**
     * Applies the target class for every mode, including 1 and 2, so a config that already names a
     * different target class throws here.
     */
    public BackgroundTarget(MutableConfig config, int mode) {
        this.mode = mode;
        this.config = config;
        applyTargetClass();
    }

    // Mode 3 targets stream sharing; every other mode targets the camera runtime.
    private void applyTargetClass() {
        switch (mode) {
            case 3: {
                ConfigOption targetClassOption = TargetOptions.TARGET_CLASS;
                Class targetClass = (Class) config.retrieveOptionOrDefault(targetClassOption, null);
                // A preset target class is accepted only if it already equals StreamSharing. A
                // null value means the option is unset, and it is filled in just below.
                if (targetClass != null && !targetClass.equals(StreamSharing.class)) {
                    Failures.throwWithParts("Invalid target class configuration for ", this, ": ", targetClass);
                }
                // Only the stream-sharing branch writes the target type option; the default branch
                // leaves it as it was.
                config.insertOption(TargetConfig.OPTION_TARGET_TYPE, TargetType.STREAM_SHARING);
                config.insertOption(targetClassOption, StreamSharing.class);
                ConfigOption targetNameOption = TargetOptions.TARGET_NAME;
                // A name the caller supplied is kept. Only a missing name is generated, as the
                // canonical class name, a hyphen and a random UUID, so two targets built without
                // names never share a name.
                if (config.retrieveOptionOrDefault(targetNameOption, null) == null) {
                    config.insertOption(targetNameOption, StreamSharing.class.getCanonicalName() + "-" + UUID.randomUUID());
                }
                return;
            }
            default: {
                ConfigOption targetClassOption = TargetOptions.TARGET_CLASS;
                Class targetClass = (Class) config.retrieveOptionOrDefault(targetClassOption, null);
                if (targetClass != null && !targetClass.equals(CameraRuntime.class)) {
                    Failures.throwWithParts("Invalid target class configuration for ", this, ": ", targetClass);
                }
                config.insertOption(targetClassOption, CameraRuntime.class);
                ConfigOption targetNameOption = TargetOptions.TARGET_NAME;
                if (config.retrieveOptionOrDefault(targetNameOption, null) == null) {
                    config.insertOption(targetNameOption, CameraRuntime.class.getCanonicalName() + "-" + UUID.randomUUID());
                }
                return;
            }
        }
    }

    @Override
    public MutableConfig getConfig() {
        switch (mode) {
            case 1:
                throw null;
            case 2:
                throw null;
            default:
                return this.config;
        }
    }

    @Override
    public TargetConfig createOptions() {
        // Returns a StreamSharingConfig whatever the mode is.
        return new StreamSharingConfig(ImmutableConfig.from(this.config));
    }

    public RuntimeConfig buildRuntimeConfig() {
        return new RuntimeConfig(ImmutableConfig.from(this.config));
    }

    public InteropOptions buildInteropOptions() {
        return new InteropOptions(ImmutableConfig.from(this.config));
    }

    /**
     * Each option is re-inserted with the priority it had in the source, not with a default
     * priority.
     */
    public void copyOptions(OptionSource source) {
        for (ConfigOption option : (Set<ConfigOption>) source.listOptions()) {
            OptionPriority priority = source.getOptionPriority(option);
            Object value = source.retrieveOption(option);
            this.config.insertOptionWithPriority(option, priority, value);
        }
    }

    public BackgroundTarget(int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                config = MutableConfig.create();
                return;
            case 2:
                config = MutableConfig.create();
                return;
            default:
                // Any other mode is built as the default target with mode 0.
                this.mode = 0;
                config = MutableConfig.create();
                applyTargetClass();
                return;
        }
    }
}
