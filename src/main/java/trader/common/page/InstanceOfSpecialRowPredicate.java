/*
 * Accepts a row exactly when it is a SpecialRow; the order data is ignored.
 */
package trader.common.page;

import jclient.OrderData;
import jclient.RowType;
import jclient.SpecialRow;

class InstanceOfSpecialRowPredicate implements RowPredicate {
    public boolean test(RowType row, OrderData data) {
        return (row instanceof SpecialRow);
    }
}
