package solleza.xml;

import feature.mt.shared.history.HistoryEventType;

/**
 * A split or dividend that falls on the day of an event, with its coefficient.
 */
public class HistoryEntry {
    private final HistoryEventType type;
    private final double value;

    public HistoryEntry(HistoryEventType type, double value) {
        this.type = type;
        this.value = value;
    }

    public HistoryEventType getType() {
        return type;
    }

    public double getValue() {
        return value;
    }

    @Override
    public String toString() {
        return type + "=" + value;
    }
}
