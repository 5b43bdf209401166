/*
 * Mutable holder for one value of any type, replaced by assignment.
 */
package app.dualholders;

public class DualNodeHolder {
    public Object value;

    public DualNodeHolder(Object value) {
        this.value = value;
    }
}
