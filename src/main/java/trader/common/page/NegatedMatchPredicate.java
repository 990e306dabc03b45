package trader.common.page;

import jclient.OrderData;
import jclient.RowType;
import jclient.TickerRow;

/**
 * Accepts ticker rows that have an order which the row's own format does not
 * match.
 */
class NegatedMatchPredicate implements RowPredicate {
    public boolean test(RowType row, OrderData data) {
        // Rows without an order are rejected first, so the format is never asked to match a null
        // order.
        if (!(row instanceof TickerRow) || row.getOrder() == null) {
            return false;
        }
        return !row.getRowFormat().matches(row.getOrder());
    }
}
