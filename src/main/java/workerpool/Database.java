/*
 * Reports a database as busy while its volatile in-transaction flag is set.
 */
package workerpool;

public final class Database {
    public volatile boolean inTransaction;

    public boolean isBusy() {
        return inTransaction;
    }
}
