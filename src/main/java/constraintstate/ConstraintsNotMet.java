/*
 * The unmet-constraints state, which carries its reason code.
 */
package constraintstate;

public final class ConstraintsNotMet implements ConstraintsState {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }
}
