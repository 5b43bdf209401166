/*
 * Checked exception with no message; the scanner tests show its type alone selecting the
 * already-started error reply.
 */
package scanner;

public final class AlreadyStartedException extends Exception {
}
