package talrenex.history;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import norrivio.attribs.history.CompletedEventType;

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

    /**
     * The text of the latest event, or null while the history is empty.
     */
    public synchronized String getLastMessage() {
        HistoryEvent latest = getLatest();
        return latest == null ? null : latest.getText();
    }

    /**
     * How the order of this history was completed, as its attributes say; null while the history
     * is empty or the order is not completed.
     */
    public synchronized CompletedEventType getCompletedEventType() {
        HistoryEvent latest = getLatest();
        if (latest == null || latest.getOrder() == null) {
            return null;
        }
        return latest.getOrder().getAttributes().getCompletedEventType();
    }
}
