package solleza;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Iterates a snapshot of the handlers, so handlers may register or unregister while a pass
 * runs.
 */
class ValueIterator implements QueryIterator {
    private final Iterator it;

    ValueIterator(Collection values) {
        synchronized (values) {
            it = new ArrayList(values).iterator();
        }
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public QueryHandler next() {
        return (QueryHandler) it.next();
    }
}
