package norveza.order;

import java.util.ArrayList;
import java.util.List;

import jclient.Order;

/**
 * The price points of an order family on the ladder: the root order (index 0) and its child
 * orders, each with the one price it sits at. The family is keyed by its root order.
 */
public class OrderPoints
{
  /** All the points of the family. */
  public static final int ALL = 1;
  /** The points of the root order alone. */
  public static final int MAIN = 2;

  private final Order root;
  private final List orders = new ArrayList();
  private final List points = new ArrayList();

  /**
   * The points of the family of the order: its root order and the root's children.
   */
  public OrderPoints(Order order)
  {
    Order top = order;
    while (top.getParent() != null)
    {
      top = top.getParent();
    }
    root = top;
    add(top);
    for (int i = 0; i < top.getChildCount(); i++)
    {
      add(top.getChild(i));
    }
  }

  private void add(Order order)
  {
    PricePoint point = PricePoint.of(orders.size(), order);
    point.setModifiable(!order.isDone());
    orders.add(order);
    points.add(point);
  }

  /** The order at the index of the family, or null. */
  Order orderAt(int index)
  {
    return index >= 0 && index < orders.size() ? (Order) orders.get(index) : null;
  }

  /**
   * The points of the family keyed by key: ALL gives every point, MAIN the root's; none when key
   * is not this family's root.
   */
  public PricePoint[] getPoints(Order key, int kind)
  {
    if (key != root)
    {
      return new PricePoint[0];
    }
    if (kind == MAIN)
    {
      return new PricePoint[] { (PricePoint) points.get(0) };
    }
    return (PricePoint[]) points.toArray(new PricePoint[points.size()]);
  }

  /**
   * The order of the family keyed by key that holds the point, or null; MAIN finds the root order
   * only.
   */
  public Order getOrder(Order key, PricePoint point, int kind)
  {
    if (key != root || point == null || (kind == MAIN && point.getIndex() != 0))
    {
      return null;
    }
    return orderAt(point.getIndex());
  }

  /** The point of the order in the family, or null when it is not one of the family. */
  public PricePoint pointOf(Order order)
  {
    int index = orders.indexOf(order);
    return index < 0 ? null : (PricePoint) points.get(index);
  }
}
