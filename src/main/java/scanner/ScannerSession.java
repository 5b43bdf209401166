/*
 * Holds the result awaiting a scan; the tests show that one reply consumes it and later replies
 * are dropped until it is set again.
 */
package scanner;

import methodcalls.MethodResult;

public final class ScannerSession {
    public MethodResult pendingResult;
}
