/*
 * A key that holds one id string; equals and hashCode are left as Object's.
 */
package app.workmanager.background;

// Identity equality: two keys may share an id.
public final class EntryKey {
    public final String id;

    public EntryKey(String id) {
        this.id = id;
    }
}
