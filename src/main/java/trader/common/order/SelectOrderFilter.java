/*
 * Row matcher that accepts only the view's current row, by reference identity; it is the
 * counterpart of ExcludeOrderFilter.
 */
package trader.common.order;

import jclient.RowType;

import trader.common.data.table.RowMatcher;

class SelectOrderFilter implements RowMatcher {
  final OrderView orderTab;

  SelectOrderFilter(OrderView orderTab) {

    this.orderTab = orderTab;
  }

  @Override
  public boolean matches(RowType row) {

    return OrderView.getCurrentRow(orderTab) == row;
  }
};
