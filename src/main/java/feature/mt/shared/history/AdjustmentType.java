package feature.mt.shared.history;

/**
 * The event types that an adjustment history can hold; they are the history event types, so an
 * adjustment entry and a chart annotation name one type.
 */
public final class AdjustmentType {
    public static final HistoryEventType SPLIT = HistoryEventType.SPLIT;
    public static final HistoryEventType DIVIDEND = HistoryEventType.DIVIDEND;
    public static final HistoryEventType DISTRIBUTION = HistoryEventType.DISTRIBUTION;
    public static final HistoryEventType EX_DIVIDEND = HistoryEventType.EX_DIVIDEND;
    public static final HistoryEventType CASH_DIVIDEND = HistoryEventType.CASH_DIVIDEND;
    public static final HistoryEventType STOCK_DIVIDEND = HistoryEventType.STOCK_DIVIDEND;

    private AdjustmentType() {
    }
}
