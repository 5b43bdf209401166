/*
 * A second ImageFrame type, also with no state of its own.
 */
package app.workmanager.background;

public final class ForwardedImage implements ImageFrame {
}
