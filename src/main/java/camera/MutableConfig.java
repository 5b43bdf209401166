/*
 * An editable config that starts empty and keeps, for each option, the value with the strongest
 * priority seen so far.
 */
package camera;

public final class MutableConfig extends ImmutableConfig {

    private MutableConfig() {
        super(null);
    }

    public static MutableConfig create() {
        return new MutableConfig();
    }

    public void insertOption(ConfigOption option, Object value) {
        insertOptionWithPriority(option, OptionPriority.OPTIONAL, value);
    }

    public void insertOptionWithPriority(ConfigOption option, OptionPriority priority, Object value) {
        OptionPriority old = priorities.get(option);
        // Priorities compare by declaration order. With REQUIRED stored, an OPTIONAL insert is
        // ignored, while a REQUIRED or ALWAYS_OVERRIDE insert replaces it.
        if (old == null || priority.compareTo(old) <= 0) {
            values.put(option, value);
            priorities.put(option, priority);
        }
    }
}
