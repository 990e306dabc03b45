package norveza;

import java.util.LinkedHashMap;
import java.util.Map;

import jclient.Order;

import norveza.order.OrderPoints;
import norveza.order.PricePoint;

import trader.order.OrderStatusCondition;

/**
 * Moves the price points of the orders shown on a ladder. A move is sent at once, unless it is
 * held (while the user keeps the hotkey modifier down): a held move shows on the ladder and waits
 * for restore, which sends every held move.
 */
public class PriceEditor
{
  private final ClickTraderTable table;
  /** The held orders, each with the log type of its move, in the order they were moved. */
  private final Map held = new LinkedHashMap();

  public PriceEditor(ClickTraderTable table)
  {
    this.table = table;
  }

  /**
   * The active orders the ladder shows.
   */
  public OrderStatusCondition getActiveOrders()
  {
    OrderStatusCondition active = new OrderStatusCondition();
    OrderStatusCondition orders = table.getOrderBook().getOrders();
    for (int i = 0; i < orders.size(); i++)
    {
      Order order = orders.getOrder(i);
      if (order.isActive())
      {
        active.add(order);
      }
    }
    return active;
  }

  /**
   * Moves the point of the family keyed by key to the price; the order is logged in the window
   * with logType. A held move waits for restore; refresh shows the ladder again at once.
   *
   * @return false when the family has no order for the point
   */
  public boolean movePoint(Order key, PricePoint point, double price, int logType, boolean hold, boolean refresh)
  {
    if (key == null || point == null)
    {
      return false;
    }
    Order order = new OrderPoints(key).getOrder(key, point, OrderPoints.ALL);
    if (order == null)
    {
      return false;
    }
    point.setPrice(order, price);
    if (hold)
    {
      held.put(order, Integer.valueOf(logType));
    }
    else
    {
      send(order, logType);
    }
    if (refresh)
    {
      table.refreshAll();
    }
    return true;
  }

  /**
   * Sends the held moves and ends the move of the hotkey state: its target row is dropped, so a
   * next move needs a new one. The ladder is shown again.
   */
  public void restore(ClickTraderHotkeyState state)
  {
    Order[] orders = (Order[]) held.keySet().toArray(new Order[held.size()]);
    for (int i = 0; i < orders.length; i++)
    {
      send(orders[i], ((Integer) held.get(orders[i])).intValue());
    }
    held.clear();
    if (state != null)
    {
      state.setHoverRow(-1);
      state.setHoverContext(null);
    }
    table.refreshAll();
  }

  private void send(Order order, int logType)
  {
    table.getSession().addLogEntry(order, logType);
    table.getSession().getApp().getOrderService().modify(order);
  }
}
