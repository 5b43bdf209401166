/*
 * Checked exception with no message; the scanner tests show its type alone selecting the no-camera
 * error reply.
 */
package scanner;

public final class NoCameraException extends Exception {
}
