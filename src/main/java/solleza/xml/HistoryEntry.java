package solleza.xml;

import feature.mt.shared.history.AdjustmentType;

/**
 * A split or dividend that falls on the day of an event, with its coefficient.
 */
public class HistoryEntry {
    private final AdjustmentType type;
    private final double value;

    public HistoryEntry(AdjustmentType type, double value) {
        this.type = type;
        this.value = value;
    }

    public AdjustmentType getType() {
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
