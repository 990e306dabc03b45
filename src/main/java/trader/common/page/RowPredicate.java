/*
 * Row filter contract taking a row and its order data, with shared stateless instances of the four
 * package predicates as constants.
 */
package trader.common.page;

import jclient.OrderData;
import jclient.RowType;

public interface RowPredicate {

    boolean test(RowType row, OrderData data);

    RowPredicate NOT_MATCH = new NegatedMatchPredicate();
    RowPredicate MATCH_COUNT = new MatchCountPredicate();
    RowPredicate HAS_VALUE = new HasValuePredicate();
    RowPredicate IS_SPECIAL_ROW = new InstanceOfSpecialRowPredicate();
}
