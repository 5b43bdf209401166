/*
 * Immutable three-slot tuple of untyped values; callers cast each slot, as StreamSink does with
 * its owner.
 */
package tuples;

public final class ValueTriple {
    public final Object first, second, third;

    public ValueTriple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
