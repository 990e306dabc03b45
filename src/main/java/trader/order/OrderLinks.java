package trader.order;

import java.util.ArrayList;
import java.util.Iterator;

import belvalio.OrderDefault;

import jclient.AppContext;
import jclient.Order;
import jclient.PriceMath;

import syvivio.OrderTypes;

/**
 * Adds the orders that the order hotkeys link to an order: attached children, a scale child and a
 * linked order. A child order gets no children of its own, and an order holds at most one scale
 * child and one linked order.
 */
public final class OrderLinks
{
  private OrderLinks()
  {
  }

  /**
   * The type of the child that processing an order attaches: the default stop for the parent's
   * price (ChildOrderFactory.getDefaultOrderType).
   */
  public static OrderTypes typeOf(Order order)
  {
    return ChildOrderFactory.getDefaultOrderType(order);
  }

  /**
   * Attaches a child of the type to the order. CHILD attaches the default stop; SECONDARY_CHILD
   * a limit, the profit taker. Each stands the stop offset of the order defaults away from the
   * parent's price (the stop on the losing side, the profit taker on the winning one), where the
   * parent has a price; a trailing stop (TRAILING) trails by the defaults' trailing offset; the child of an order that was transmitted already goes out at once.
   * False, with nothing attached, for no order or an order that is a child itself.
   */
  public static boolean addChild(Order order, OrderTypes type, OrderSource2 source)
  {
    if (order == null || order.isChild())
      return false;
    if (type == OrderTypes.CHILD)
      type = typeOf(order);
    else if (type == OrderTypes.SECONDARY_CHILD)
      type = OrderTypes.LIMIT;
    Order child = ChildOrderFactory.createChild(order, type, source);
    OrderDefault defaults = AppContext.getInstance().getOrderDefaults().findDefault(order.getInstrument());
    if (type == OrderTypes.TRAILING && defaults != null)
    {
      // a trailing stop's amount goes out as its aux price
      child.setTrailingAmount(defaults.getTrailingOffset());
      child.setAuxPrice(defaults.getTrailingOffset());
    }
    else if (defaults != null && PriceMath.isPriceSet(order.getPrice()))
    {
      double offset = order.isBuy() ? defaults.getStopOffset() : -defaults.getStopOffset();
      if (type == OrderTypes.LIMIT)
        child.setLimitPrice(order.getPrice() + offset);
      else
      {
        child.setAuxPrice(order.getPrice() - offset);
        if (type.hasLimitPrice())
          child.setLimitPrice(child.getAuxPrice() - offset);
      }
    }
    if (order.isTransmitted())
      AppContext.getInstance().getOrderManager().submit(child, true);
    return true;
  }

  /**
   * Attaches a scale child to the order; null where the order is a child or has one already.
   */
  public static Order addScaleChild(Order order, OrderSource2 source)
  {
    if (order == null || order.isChild() || findChild(order, OrderTypes.SCALE) != null)
      return null;
    return ChildOrderFactory.createChild(order, OrderTypes.SCALE, source);
  }

  /**
   * Adds an order linked to this one: a copy of its content on the same side, which names the
   * order as its linked parent and joins its group (made for the two where the order has none);
   * null where the order is a child or has a linked order already.
   */
  public static Order addLinkedChild(Order order, OrderSource2 source)
  {
    if (order == null || order.isChild() || findLinked(order) != null)
      return null;
    Order linked = new Order(order);
    linked.setOrderSource(source);
    linked.setLinkedParent(order);
    if (order.getGroup() == null)
      order.setGroup(new ArrayList());
    linked.setGroup(order.getGroup());
    return linked;
  }

  private static Order findLinked(Order order)
  {
    if (order.getGroup() == null)
      return null;
    for (Iterator it = order.getGroup().iterator(); it.hasNext();)
    {
      Order member = (Order) it.next();
      if (member.getLinkedParent() == order)
        return member;
    }
    return null;
  }

  private static Order findChild(Order order, OrderTypes type)
  {
    for (int i = 0; i < order.getChildCount(); i++)
    {
      if (order.getChild(i).getOrderType() == type)
        return order.getChild(i);
    }
    return null;
  }
}
