/*
 * Collects adjustment entries under one event type fixed at construction: add appends to a list,
 * and size and the iterator read that same list, so entries come back in the order they were
 * added.
 */
package feature.mt.shared.history;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The adjustments of one event type for a contract, in the order received.
 */
public class AdjustmentHistory implements Iterable<AdjustmentEntry> {
    private final HistoryEventType type;
    private final List<AdjustmentEntry> entries = new ArrayList<AdjustmentEntry>();

    public AdjustmentHistory(HistoryEventType type) {
        this.type = type;
    }

    public HistoryEventType getType() {
        return type;
    }

    public void add(AdjustmentEntry entry) {
        entries.add(entry);
    }

    public int size() {
        return entries.size();
    }

    /**
     * This is the list's own iterator, so calling add during iteration makes the next step throw
     * ConcurrentModificationException.
     */
    public Iterator<AdjustmentEntry> iterator() {
        return entries.iterator();
    }
}
