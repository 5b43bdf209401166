/*
 * An option store that copies an OptionSource into its own maps, keeping the values in the
 * source's listing order and the priorities alongside them. MutableConfig works on the same
 * protected maps, starting from an empty copy.
 */
package camera;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ImmutableConfig implements OptionSource {

    protected final Map<ConfigOption, Object> values = new LinkedHashMap<>();

    protected final Map<ConfigOption, OptionPriority> priorities = new HashMap<>();

    protected ImmutableConfig(OptionSource source) {
        // A null source gives an empty config, which is how MutableConfig starts.
        if (source != null) {
            for (Object item : source.listOptions()) {
                ConfigOption option = (ConfigOption) item;
                values.put(option, source.retrieveOption(option));
                priorities.put(option, source.getOptionPriority(option));
            }
        }
    }

    public static ImmutableConfig from(OptionSource source) {
        return new ImmutableConfig(source);
    }

    @Override
    public Set listOptions() {
        // Returns a new set each time, so callers who change it leave the config untouched.
        return new LinkedHashSet<>(values.keySet());
    }

    @Override
    public OptionPriority getOptionPriority(ConfigOption option) {
        return priorities.get(option);
    }

    @Override
    public Object retrieveOption(ConfigOption option) {
        // This uses containsKey rather than a null check, so an option stored with a null value
        // returns null instead of throwing. For the same reason, retrieveOptionOrDefault returns
        // that stored null rather than def.
        if (!values.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option.id());
        }
        return values.get(option);
    }

    public Object retrieveOptionOrDefault(ConfigOption option, Object def) {
        return values.containsKey(option) ? values.get(option) : def;
    }
}
