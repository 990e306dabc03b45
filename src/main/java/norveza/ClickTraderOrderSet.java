package norveza;

import java.util.HashMap;
import java.util.Map;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;

import syvivio.OrderTypes;

import trader.order.OrderStatusCondition;

/**
 * The working orders of the instrument a ladder shows, as the session's order manager holds them,
 * with an index of the orders by the price they sit at on the ladder: the aux price of trailing,
 * stop and stop-limit orders, the limit price of all others.
 */
public class ClickTraderOrderSet
{
  private final OrderStatusCondition orders = new OrderStatusCondition();
  private final Map ordersByPrice = new HashMap();

  /** Drops the orders and their index. */
  public void clear()
  {
    orders.clear();
    ordersByPrice.clear();
  }

  /** Adds the session's working orders of the instrument. */
  public void load(Instrument2 instrument)
  {
    if (instrument == null) {
      return;
    }
    OrderStatusCondition open = AppContext.getInstance().getOrderManager().getOpenOrders();
    for (int i = 0; i < open.size(); i++) {
      Order order = open.getOrder(i);
      if (instrument.equals(order.getInstrument())) {
        orders.add(order);
      }
    }
  }

  public OrderStatusCondition getOrders()
  {
    return orders;
  }

  public Order[] getWorkingOrders()
  {
    return orders.toArray();
  }

  /** Indexes the loaded orders by the price they sit at on the ladder. */
  public void buildIndex()
  {
    ordersByPrice.clear();
    for (int i = 0; i < orders.size(); i++) {
      Order order = orders.getOrder(i);
      Double price = Double.valueOf(priceOf(order));
      OrderStatusCondition atPrice = (OrderStatusCondition) ordersByPrice.get(price);
      if (atPrice == null) {
        atPrice = new OrderStatusCondition();
        ordersByPrice.put(price, atPrice);
      }
      atPrice.add(order);
    }
  }

  /** The indexed orders sitting at the price; none before buildIndex. */
  public OrderStatusCondition getOrdersAt(double price)
  {
    OrderStatusCondition atPrice = (OrderStatusCondition) ordersByPrice.get(Double.valueOf(price));
    return atPrice != null ? atPrice : new OrderStatusCondition();
  }

  /** The order of the set that the creator was made from, or null. */
  public Order getOrder(OrderCreator creator)
  {
    Order source = creator == null ? null : creator.getSourceOrder();
    return source != null && orders.contains(source) ? source : null;
  }

  /**
   * A simple order, one of the set that may be modified, can be moved to another row of the
   * ladder (ClickTraderTable.tryCreateOrder).
   */
  public boolean acceptsCreate(OrderCreator creator)
  {
    Order order = getOrder(creator);
    return order != null && order.isModifiable();
  }

  /**
   * A bracket order, a working order of the set with its two child legs, can be moved with its
   * legs (ClickTraderTable.tryAmendOrder).
   */
  public boolean acceptsAmend(OrderCreator creator)
  {
    Order order = getOrder(creator);
    return order != null && order.isWorking() && order.isModifiable() && order.getChildCount() >= 2;
  }

  /**
   * An order with an auto stop, a working order of the set with its stop as first child leg, can
   * be moved with that leg (ClickTraderTable.tryCancelOrder).
   */
  public boolean acceptsCancel(OrderCreator creator)
  {
    Order order = getOrder(creator);
    return order != null && order.isWorking() && order.isModifiable() && order.getChildCount() >= 1;
  }

  private static double priceOf(Order order)
  {
    OrderTypes type = order.getOrderType();
    return type == OrderTypes.TRAILING || type == OrderTypes.STOP || type == OrderTypes.STOP_LIMIT
        ? order.getAuxPrice() : order.getLimitPrice();
  }
}
