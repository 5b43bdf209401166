/*
 * Doubly linked entries searched in a linear walk from head. get returns the first entry whose key
 * equals the argument, or null if there is none.
 */
package collections;

public final class LinkedEntryMap {
    public MapEntry head, tail;
    public int size;

    public MapEntry get(Object key) {
        for (MapEntry e = head; e != null; e = e.next) {
            if (e.key.equals(key)) {
                return e;
            }
        }
        return null;
    }
}
