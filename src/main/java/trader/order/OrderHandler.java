package trader.order;

import jclient.Order;

/**
 * Handles an order whose time has come, such as a scheduled order that is to be sent.
 */
public interface OrderHandler {
  void handle(Order order);
}
