/*
 * Accepts ticker rows with an order for which the order data counts exactly one match, calling
 * countMatches with false.
 */
package trader.common.page;

import jclient.OrderData;
import jclient.RowType;
import jclient.TickerRow;

class MatchCountPredicate implements RowPredicate {
    public boolean test(RowType row, OrderData data) {
        if (!(row instanceof TickerRow) || row.getOrder()==null)
            return false;
        return (data.countMatches((TickerRow) row, false)==1);
    }
}
