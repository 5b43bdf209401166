/*
 * Data-free marker for a failed work result; the tests check for it with instanceof.
 */
package workresult;

public final class FailureResult {
}
