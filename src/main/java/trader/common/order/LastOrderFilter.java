/*
 * Row matcher for the row whose security is the very Order object given; OrderObserver searches
 * with it to find an updated order's row.
 */
package trader.common.order;

import jclient.Order;
import jclient.RowType;

import trader.common.data.table.RowMatcher;

class LastOrderFilter implements RowMatcher {
  final Order order;

  final OrderObserver observer;

  LastOrderFilter(OrderObserver observer, Order order) {

    this.observer = observer;

    this.order = order;
  }

  @Override
  public boolean matches(RowType row) {

    // A null row never matches, and only the same Order instance counts, not an equal one.
    return row != null && row.getSecurity() == order;
  }
};
