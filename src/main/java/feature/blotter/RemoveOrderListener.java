/*
 * An order callback that removes each order it receives from the orders of the client reached
 * through FieldSource; null orders are ignored.
 */
package feature.blotter;

import jclient.Order;

import trader.order.OrderAction;
import trader.order.OrderCallback;

class RemoveOrderListener implements OrderCallback {

  final FieldSource owner;

  RemoveOrderListener(FieldSource monitoredOrderPanel) {
    this.owner = monitoredOrderPanel;
  }

  @Override
  public void onOrder(Order order, OrderAction context) {
    if (order != null) {
      FieldSource.client()
      .orders()
      .remove(order);
    }
  }

}
