package feature.mt.shared.history;

/**
 * Kinds of corporate events in a price history.
 */
public enum HistoryEventType {
    SPLIT,
    DIVIDEND,
    DISTRIBUTION,
    EX_DIVIDEND,
    CASH_DIVIDEND,
    STOCK_DIVIDEND;

    /**
     * The type named by text, ignoring case; null for an unknown name.
     */
    public static HistoryEventType fromName(String name) {
        if (name == null) {
            return null;
        }
        HistoryEventType[] values = values();
        for (int i = 0; i < values.length; i++) {
            if (values[i].name().equalsIgnoreCase(name.trim())) {
                return values[i];
            }
        }
        return null;
    }
}
