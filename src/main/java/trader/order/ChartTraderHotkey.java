package trader.order;

import jclient.Order;

/**
 * Told of the order that an order request made, before it is shown or placed.
 */
public interface ChartTraderHotkey {
  void onOrderResult(Order order, MenuActionHandler handler);
}
