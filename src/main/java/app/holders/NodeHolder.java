/*
 * Mutable holder for one value of any type, replaced by assignment.
 */
package app.holders;

public class NodeHolder {
    public Object value;

    public NodeHolder(Object value) {
        this.value = value;
    }
}
