/*
 * An OrderSource held for an OrderWindowManager whose onAction ignores every order and action it
 * receives.
 */
package trader.order.entry;

import jclient.Order;

import trader.order.OrderSource;

class NoOpOrderListener implements OrderSource {
   final OrderWindowManager owner;

   NoOpOrderListener(OrderWindowManager owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void onAction(Order order, OrderDialog$Action action) {
   }
}
