/*
 * An ImageFrame with no state or behavior of its own.
 */
package app.workmanager.background;

public final class CapturedImage implements ImageFrame {
}
