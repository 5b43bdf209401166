/*
 * Pairs a ConstraintController with a StateChannel; both references are fixed at construction.
 */
package constraints;

import channels.StateChannel;

public final class ConstraintSubscription {
    public final ConstraintController controller;
    public final StateChannel channel;

    public ConstraintSubscription(ConstraintController controller, StateChannel channel) {
        this.controller = controller;
        this.channel = channel;
    }
}
