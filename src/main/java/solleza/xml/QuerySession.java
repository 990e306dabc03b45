package solleza.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The queries one requester has open. Closing the session forgets them; cancelQueries gives the
 * cancel requests for those still open.
 */
public class QuerySession {
    private final String name;
    private final List openQueries = new ArrayList();
    private boolean closed;

    public QuerySession(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized void add(Query query) {
        if (!closed) {
            openQueries.add(query);
        }
    }

    /**
     * Called when a query's last result came back.
     */
    public synchronized void finished(String id) {
        for (Iterator it = openQueries.iterator(); it.hasNext();) {
            Query q = (Query) it.next();
            if (q.getId() != null && q.getId().equals(id)) {
                it.remove();
            }
        }
    }

    /**
     * One cancel request per open query, keyed by the query's id.
     */
    public synchronized List cancelQueries() {
        List cancels = new ArrayList();
        for (Iterator it = openQueries.iterator(); it.hasNext();) {
            Query q = (Query) it.next();
            cancels.add(new CancelQuery(q.getId(), q.getId(), q.getDepth(), q.getSecType(), q.getCurrency()));
        }
        return cancels;
    }

    public synchronized void close() {
        closed = true;
        openQueries.clear();
    }

    public synchronized boolean isClosed() {
        return closed;
    }
}
