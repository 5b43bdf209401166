/*
 * The met-constraints state, shared as the single INSTANCE.
 */
package constraintstate;

public final class ConstraintsMet implements ConstraintsState {
    public static final ConstraintsMet INSTANCE = new ConstraintsMet();
}
