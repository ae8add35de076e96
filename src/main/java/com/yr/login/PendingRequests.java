/*
 * Holds one shared list of pending entries and uses the list itself as the lock. cancelAll removes
 * the entries one at a time through the iterator.
 */
package com.yr.login;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class PendingRequests {
    public static final PendingRequests instance = new PendingRequests();
    List pending;

    private PendingRequests() {
        pending = new LinkedList();
    }

    // Drops every pending entry
    public final void cancelAll() {
        // Holding the lock keeps other code that locks the same list from seeing it half cleared.
        synchronized (pending) {
            Iterator iterator = pending.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                iterator.next();
                iterator.remove();
            } while (true);
        }
    }

}
