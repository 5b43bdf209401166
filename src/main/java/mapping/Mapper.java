/*
 * Single-method mapping from one value to another, used to transform query results.
 */
package mapping;

public interface Mapper {
    Object apply(Object value);
}
