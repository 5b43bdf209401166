/*
 * Immutable camera config that also answers OptionReader lookups with a fallback value, plus a
 * helper that folds several option sources into one mutable config.
 */
package app.camera;

import camera.ConfigOption;
import camera.ImmutableConfig;
import camera.MutableConfig;
import camera.OptionSource;

public class OptionBundle extends ImmutableConfig implements OptionReader {

    public OptionBundle(OptionSource source) {
        super(source);
    }

    @Override
    public Object retrieve(ConfigOption option, Object def) {
        // A missing option gives def instead of an error, which the typed accessors in
        // UseCaseOptions rely on for their defaults.
        return retrieveOptionOrDefault(option, def);
    }

    // Later sources win where the option priorities allow it; null sources are skipped.
    public static MutableConfig merge(OptionSource... sources) {
        MutableConfig merged = MutableConfig.create();
        // Sources are read in argument order, so merge(a, null, b) reads a, skips null, then reads
        // b.
        for (OptionSource source : sources) {
            if (source != null) {
                for (Object item : source.listOptions()) {
                    ConfigOption option = (ConfigOption) item;
                    // Each option is inserted with its source's own priority, so a conflict is
                    // settled by the merged config's priority rule, not by plain overwrite.
                    merged.insertOptionWithPriority(option, source.getOptionPriority(option), source.retrieveOption(option));
                }
            }
        }
        return merged;
    }
}
