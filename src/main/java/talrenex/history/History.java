package talrenex.history;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The events of an order's history, oldest first.
 */
public class History {

    private final List events = new ArrayList();

    public synchronized void add(HistoryEvent event) {
        events.add(event);
    }

    /**
     * A copy, so the caller can walk it while events are added.
     */
    public synchronized List getEvents() {
        return Collections.unmodifiableList(new ArrayList(events));
    }

    public synchronized int size() {
        return events.size();
    }

    public synchronized HistoryEvent getLatest() {
        return events.isEmpty() ? null : (HistoryEvent) events.get(events.size() - 1);
    }
}
