package solleza.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Follows the queries of one kind of data of a chart until they finish or are cancelled.
 */
public class QueryController {
    private final String key;
    private final List pending = new ArrayList();
    private boolean finished;
    private boolean cancelled;

    public QueryController(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public synchronized void add(QueryRequest query) {
        if (!cancelled) {
            pending.add(query);
        }
    }

    public synchronized List getPending() {
        return new ArrayList(pending);
    }

    /**
     * Ends waiting for the queries; they have all answered.
     */
    public synchronized void finish() {
        finished = true;
        pending.clear();
    }

    /**
     * Drops the queries still waiting; their answers are to be ignored.
     */
    public synchronized void cancel() {
        cancelled = true;
        pending.clear();
    }

    public synchronized boolean isFinished() {
        return finished;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    /**
     * True while the id belongs to a query that still waits.
     */
    public synchronized boolean isPending(String id) {
        for (Iterator it = pending.iterator(); it.hasNext();) {
            QueryRequest q = (QueryRequest) it.next();
            if (id != null && id.equals(q.getId())) {
                return true;
            }
        }
        return false;
    }
}
