/*
 * The read side of a config: its option keys, plus each option's priority and value.
 */
package camera;

import java.util.Set;

public interface OptionSource {
    Set listOptions();

    OptionPriority getOptionPriority(ConfigOption option);

    Object retrieveOption(ConfigOption option);
}
