/*
 * An image source that is AutoCloseable, so it can be used in try-with-resources.
 */
package app.workmanager.background;

public interface ImageSource extends AutoCloseable {
}
