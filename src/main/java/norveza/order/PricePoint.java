package norveza.order;

import jclient.Order;

import syvivio.OrderTypes;

/**
 * One price of an order family on the ladder: the trigger (aux) price of the index-th order of
 * the family when it is a stop, stop-limit or trailing order, its limit price otherwise.
 */
public class PricePoint
{
  private final int index;
  private final boolean aux;
  private boolean modifiable = true;

  PricePoint(int index, boolean aux)
  {
    this.index = index;
    this.aux = aux;
  }

  /** The point of the order's ladder price: aux price for stops and trailing orders, limit price for the rest. */
  static PricePoint of(int index, Order order)
  {
    OrderTypes type = order.getOrderType();
    return new PricePoint(index, type == OrderTypes.STOP || type == OrderTypes.STOP_LIMIT
        || type == OrderTypes.TRAILING);
  }

  /** The index of the order in its family, the root being 0. */
  public int getIndex()
  {
    return index;
  }

  /** Whether the point may be moved: the order is still working. */
  public boolean isModifiable()
  {
    return modifiable;
  }

  void setModifiable(boolean modifiable)
  {
    this.modifiable = modifiable;
  }

  /** The point's price in the family, Double.MAX_VALUE when the family has no such order. */
  public double getPrice(OrderPoints points)
  {
    Order order = points.orderAt(index);
    if (order == null)
    {
      return Double.MAX_VALUE;
    }
    return aux ? order.getAuxPrice() : order.getLimitPrice();
  }

  /** Sets the point's price on the order. */
  public void setPrice(Order order, double price)
  {
    if (aux)
    {
      order.setAuxPrice(price);
    }
    else
    {
      order.setLimitPrice(price);
    }
  }

  public String toString()
  {
    return (aux ? "aux#" : "limit#") + index;
  }
}
