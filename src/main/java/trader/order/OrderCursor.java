package trader.order;

import jclient.Order;

/**
 * Walks the orders that a search or an order list gave, in their order.
 */
public class OrderCursor {
  private final Order[] orders;
  private int next;

  public OrderCursor(Order[] orders) {
    this.orders = orders;
  }

  public boolean hasNext() {
    return next < orders.length;
  }

  public Order next() {
    if (!hasNext()) {
      throw new java.util.NoSuchElementException();
    }
    return orders[next++];
  }

  public int size() {
    return orders.length;
  }
}
