/*
 * Decides whether a tracked state blocks work, and which reason code to report when it does.
 */
package constraints;

import java.util.Objects;

// Constrained while the tracked state differs from the required one.
public final class ConstraintController {
    public final Object required;
    public final int reason;

    public ConstraintController(Object required, int reason) {
        this.required = required;
        this.reason = reason;
    }

    public boolean isConstrained(Object state) {
        // Objects.equals treats two nulls as equal, so a null state is unconstrained when required
        // is also null.
        return !Objects.equals(state, required);
    }

    public int getReason() {
        return reason;
    }
}
