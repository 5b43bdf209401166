/*
 * Keys RequestControl's parameter maps; DEFAULT is its only value.
 */
package app.camerapipe;

public enum ControlType {
    DEFAULT
}
