package trader.order;

import jclient.Order;

/**
 * Told of each order that an order action delivers.
 */
public interface OrderCallback {
  void onOrder(Order order, OrderAction context);
}
