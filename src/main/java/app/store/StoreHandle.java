/*
 * Marker interface declaring no methods, usable only as a type.
 */
package app.store;

public interface StoreHandle {
}
