/*
 * Observer that, when notified with an Order, brings that order's row into view, but only if the
 * row model says the order is shown. It finds the row by searching the view's row source with a
 * LastOrderFilter.
 */
package trader.common.order;

import java.util.Observable;
import java.util.Observer;

import jclient.Order;
import jclient.RowType;

class OrderObserver implements Observer {

  final OrderView orderTab;

  OrderObserver(OrderView orderTab) {

    this.orderTab = orderTab;
  }

  @Override
  public void update(Observable notifier, Object arg) {

    // The notification argument must be an Order, or the cast throws ClassCastException.
    Order order = (Order) arg;

    if (OrderRowModel.isShown(order)) {

      RowType ot = findOrderTab(order);

      if (ot != null) {

        OrderView.showRow(orderTab, ot);
      }
    }
  }

  private RowType findOrderTab(Order order) {

    return OrderView.getRowSource(orderTab).find(new LastOrderFilter(this, order));
  }
};
