package trader.order;

import jclient.Order;

/**
 * Receives the orders of a table as they are added, changed and removed.
 */
public interface OrderDb {
  void onOrder(Order order, OrderState state);
}
