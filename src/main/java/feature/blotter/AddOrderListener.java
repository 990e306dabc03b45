/*
 * An order callback that adds each order it receives to the order watch list of the client reached
 * through FieldSource.
 */
package feature.blotter;

import jclient.Order;

import trader.order.OrderAction;
import trader.order.OrderCallback;

class AddOrderListener implements OrderCallback {

  final FieldSource owner;
  
  AddOrderListener(FieldSource monitoredOrderPanel) {
    this.owner = monitoredOrderPanel;
  }
  
  @Override
  public void onOrder(Order order, OrderAction context) {
    // Null orders are ignored, so a callback without an order adds nothing.
    if (order != null) {
      FieldSource.client()
          .orders()
          .getWatchList()
          .add(order);
    }
  }
  
}
