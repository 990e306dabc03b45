/*
 * Row matcher that accepts every row except the view's current row, compared by reference rather
 * than equals.
 */
package trader.common.order;

import jclient.RowType;

import trader.common.data.table.RowMatcher;

class ExcludeOrderFilter implements RowMatcher {
  final OrderView orderTab;

  ExcludeOrderFilter(OrderView orderTab) {

    this.orderTab = orderTab;
  }

  @Override
  public boolean matches(RowType row) {

    return OrderView.getCurrentRow(orderTab) != row;
  }
};
