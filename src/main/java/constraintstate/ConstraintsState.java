/*
 * A marker type for ConstraintsMet and ConstraintsNotMet.
 */
package constraintstate;

public interface ConstraintsState {
}
