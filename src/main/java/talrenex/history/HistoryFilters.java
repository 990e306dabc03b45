package talrenex.history;

import jclient.Order;

/**
 * Which orders the history reports besides completed ones.
 */
public final class HistoryFilters {

    private HistoryFilters() {
    }

    /**
     * An order that is not done yet is reported once part of it has filled.
     */
    public static boolean isReportable(Order order) {
        return order != null && (order.isCompleted() || order.getFilledQuantity() > 0);
    }
}
