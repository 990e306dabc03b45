/*
 * Accepts only ticker rows that carry an order; any other row type or a missing order is rejected.
 */
package trader.common.page;

import jclient.OrderData;
import jclient.RowType;
import jclient.TickerRow;

class HasValuePredicate implements RowPredicate {
    public boolean test(RowType row, OrderData data) {
        if (!(row instanceof TickerRow) || row.getOrder()==null)
            return false;
        return true;
    }
}
