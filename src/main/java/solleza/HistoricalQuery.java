package solleza;

/**
 * A query that keeps a handler registered with the shared RefreshScheduler from start until
 * cancel, so the handler gets the scheduler's periodic calls meanwhile.
 */
public class HistoricalQuery {
    private static final RefreshScheduler SCHEDULER = new RefreshScheduler();
    private static int counter;

    private final QueryHandler handler;
    private final String name;
    private boolean running;

    public HistoricalQuery(QueryHandler handler) {
        this.handler = handler;
        synchronized (HistoricalQuery.class) {
            counter++;
            name = "historicalQuery" + counter;
        }
    }

    public String getName() {
        return name;
    }

    public synchronized boolean isRunning() {
        return running;
    }

    /**
     * Registers the handler and tells it the query started. A second start does nothing.
     */
    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        SCHEDULER.register(name, handler, null);
        handler.onStart();
    }

    /**
     * Unregisters the handler and tells it the query was cancelled. Does nothing unless started.
     */
    public synchronized void cancel() {
        if (!running) {
            return;
        }
        running = false;
        SCHEDULER.unregister(name);
        handler.onCancel();
    }
}
