package trader.order;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.Order;

import trader.common.order.OrderFilter;

/**
 * A list of orders, such as the orders at one price of a book or those still open; an order
 * stands in it once.
 */
public class OrderStatusCondition {
  private final List<Order> orders = new ArrayList<Order>();

  public OrderStatusCondition() {
  }

  public OrderStatusCondition(Order[] orders) {
    for (int i = 0; i < orders.length; i++) {
      add(orders[i]);
    }
  }

  /** Adds the order at the end, unless it is in the list already. */
  public boolean add(Order order) {
    if (orders.contains(order)) {
      return false;
    }
    return orders.add(order);
  }

  public boolean remove(Order order) {
    return orders.remove(order);
  }

  public boolean contains(Order order) {
    return orders.contains(order);
  }

  public void clear() {
    orders.clear();
  }

  public int size() {
    return orders.size();
  }

  public Order get(int index) {
    return orders.get(index);
  }

  public Order getOrder(int index) {
    return get(index);
  }

  public Order[] toArray() {
    return orders.toArray(new Order[orders.size()]);
  }

  public Iterator iterator() {
    return orders.iterator();
  }

  /** The orders of the list that the filter accepts, in list order. */
  public OrderStatusCondition getOrdersBy(OrderFilter filter) {
    OrderStatusCondition accepted = new OrderStatusCondition();
    for (Iterator<Order> it = orders.iterator(); it.hasNext();) {
      Order order = it.next();
      if (filter.accept(order)) {
        accepted.add(order);
      }
    }
    return accepted;
  }

  /** Walks a copy of the list, so orders may be removed from it meanwhile. */
  public OrderCursor cursor() {
    return new OrderCursor(toArray());
  }
}
