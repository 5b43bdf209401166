/*
 * MutableConfig compares these priorities with compareTo.
 */
package camera;

// Strongest first: an option is replaced only by one of equal or stronger priority.
public enum OptionPriority {
    ALWAYS_OVERRIDE, REQUIRED, OPTIONAL
}
