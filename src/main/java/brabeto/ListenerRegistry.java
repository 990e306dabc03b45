/*
 * Holds a sorted list of change listeners and a map from portfolio items to their ListenerEntry,
 * with every method guarded by the instance lock. createEntry registers at most one entry per
 * item. removeEntry drops the item's entry from both the map and the listener list. getListeners
 * returns listeners.copy() rather than the list itself.
 */
package brabeto;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import javax.swing.event.ChangeListener;

import jutils.SortedListenerList;

class ListenerRegistry
{
    /**
     * Puts ListenerEntry instances ahead of other listeners in the sorted list.
     */
    private static final Comparator listenerOrder = new ListenerComparator();

    /**
       Keeps global listeners
    */
    private final SortedListenerList listeners =
        new SortedListenerList(listenerOrder);

    /**
     * Stores entries
     */
    private Map entries = new HashMap();

    private ListenerRegistry() {
    }

    /**
     * A listener already in the list is not added a second time.
     */
    synchronized void addListener(ChangeListener l) {
        boolean b = listeners.contains(l);
        if (!b) {
            listeners.add(l);
        }
    }

    synchronized void removeListener(ChangeListener l) {
        listeners.remove(l);
    }

    /**
     * Returns null when the item already has an entry. The new entry goes only into the map, not
     * into the listener list.
     */
    synchronized ListenerEntry createEntry(PortfolioItem posOrBook, int handlerType) {
        if (!entries.containsKey(posOrBook)) {
            ListenerEntry ke =
                new ListenerEntry(posOrBook, handlerType);
            entries.put(posOrBook, ke);
            return ke;
        } else {
            return null;
        }
    }

    /**
     * Unknown items are ignored. A found entry is cast to ChangeListener and also removed from the
     * listener list.
     */
    synchronized void removeEntry(PortfolioItem posOrBook) {
        ChangeListener l =
            (ChangeListener)entries.remove(posOrBook);
        if (l != null) {
            listeners.remove(l);
        }
    }

    synchronized SortedListenerList getListeners() {
        return listeners.copy();
    }


}
