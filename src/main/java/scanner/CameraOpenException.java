/*
 * Checked exception with no message; the scanner tests show its type alone selecting the
 * camera-open error reply.
 */
package scanner;

public final class CameraOpenException extends Exception {
}
