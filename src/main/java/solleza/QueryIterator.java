package solleza;

/**
 * Walks the query handlers of a RefreshScheduler.
 */
public interface QueryIterator {

    boolean hasNext();

    QueryHandler next();
}
