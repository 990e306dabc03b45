package trader.order;

import java.util.Iterator;
import java.util.Map;

import jclient.Order;
import jclient.PriceMath;
import jclient.PriceType;

import jfix.OffsetUnitsType;

import syvivio.OrderTypes;

import belvalio.IAttachedOrderSupport;

/**
 * Makes the orders attached to a parent order: stops, limits, stop limits, trailing and adjustable
 * stops, offset and scale orders. A child takes the other side of its parent for the parent's
 * size, time in force, instrument and account, and is attached to the parent; its prices come from
 * the price specs, read against the parent.
 */
public final class ChildOrderFactory
{
  private ChildOrderFactory()
  {
  }

  /**
   * A new child of the type, on the other side of the parent and attached to it.
   */
  static Order createChild(Order parent, OrderTypes type, OrderSource2 source)
  {
    Order child = new Order(parent.getInstrument(), source);
    child.setSide(parent.isBuy() ? Order.SELL : Order.BUY);
    child.setQuantity(parent.getQuantity());
    child.setTif(parent.getTif());
    child.setAccount(parent.getAccount());
    child.setOrderType(type);
    parent.addChild(child);
    return child;
  }

  public static Order createStop(Order parent, OrderPrice stop, OrderSource2 source)
  {
    Order child = createChild(parent, OrderTypes.STOP, source);
    child.setAuxPrice(stop.computePrice(child, parent));
    return child;
  }

  public static Order createLimit(Order parent, OrderPrice limit, OrderSource2 source)
  {
    Order child = createChild(parent, OrderTypes.LIMIT, source);
    child.setLimitPrice(limit.computePrice(child, parent));
    return child;
  }

  /**
   * The limit price follows the stop price: the limit spec adds its offset to the stop price.
   */
  public static Order createStopLimit(Order parent, OrderPrice stop, OrderPrice limit, OrderSource2 source)
  {
    Order child = createChild(parent, OrderTypes.STOP_LIMIT, source);
    child.setAuxPrice(stop.computePrice(child, parent));
    child.setLimitPrice(limit.addTickOffset(child, parent, child.getAuxPrice()));
    return child;
  }

  public static Order createTrailingStop(Order parent, double trailingAmount, OrderSource2 source)
  {
    Order child = createChild(parent, OrderTypes.TRAILING, source);
    child.setTrailingAmount(Math.abs(trailingAmount));
    return child;
  }

  /**
   * The stop that a default attached stop takes: a stop limit for a parent that has a limit
   * price, a plain stop otherwise.
   */
  public static OrderTypes getDefaultOrderType(Order parent)
  {
    OrderTypes type = parent.getOrderType();
    return type != null && type.hasLimitPrice() ? OrderTypes.STOP_LIMIT : OrderTypes.STOP;
  }

  /**
   * A child of the given type: its stop price comes from the stop spec, its limit price is the
   * given price or, where that is not set (Double.MAX_VALUE), comes from the limit spec.
   */
  public static Order createDefaultOrder(Order parent, OrderTypes type, OrderPrice stop, OrderPrice limit,
      double price, OrderSource2 source)
  {
    Order child = createChild(parent, type, source);
    if (type.hasStopPrice())
    {
      child.setAuxPrice(stop.computePrice(child, parent));
    }
    if (type.hasLimitPrice())
    {
      if (PriceMath.isPriceSet(price))
        child.setLimitPrice(price);
      else if (type.hasStopPrice())
        child.setLimitPrice(limit.addTickOffset(child, parent, child.getAuxPrice()));
      else
        child.setLimitPrice(limit.computePrice(child, parent));
    }
    return child;
  }

  /**
   * A stop (a stop limit where the stop limit spec has a price type) that changes once the
   * trigger price is hit: to a trailing stop when a trailing amount is given, otherwise to the
   * adjusted stop or stop limit. Without a stop price from its spec, the stop stands the risk
   * amount away from the parent's price; the amounts come signed for the parent's side.
   */
  public static Order createAdjustableStop(Order parent, OrderPrice stop, OrderPrice stopLimit, double trailingAmount,
      OrderPrice adjustedStop, OrderPrice adjustedStopLimit, OrderPrice trigger, double risk, OrderSource2 source)
  {
    boolean limited = stopLimit.getPriceType() != PriceType.NONE;
    Order child = createChild(parent, limited ? OrderTypes.STOP_LIMIT : OrderTypes.STOP, source);

    double stopPrice = stop.computePrice(child, parent);
    if (!PriceMath.isPriceSet(stopPrice) && PriceMath.isPriceSet(risk) && PriceMath.isPriceSet(parent.getPrice()))
      stopPrice = parent.getPrice() - risk;
    child.setAuxPrice(stopPrice);
    if (limited)
      child.setLimitPrice(stopLimit.addTickOffset(child, parent, stopPrice));

    child.setTriggerPrice(trigger.computePrice(child, parent));
    if (PriceMath.isPriceSet(trailingAmount) && trailingAmount != 0)
    {
      child.setAdjustedOrderType(OrderTypes.TRAILING);
      child.setAdjustedTrailingAmount(Math.abs(trailingAmount));
    }
    else
    {
      boolean adjustedLimited = adjustedStopLimit.getPriceType() != PriceType.NONE;
      child.setAdjustedOrderType(adjustedLimited ? OrderTypes.STOP_LIMIT : OrderTypes.STOP);
      child.setAdjustedStopPrice(adjustedStop.computePrice(child, parent));
      if (adjustedLimited)
        child.setAdjustedStopLimitPrice(adjustedStopLimit.addTickOffset(child, parent, child.getAdjustedStopPrice()));
    }
    return child;
  }

  /**
   * A limit child the offset amount away from the parent's price, on the side that closes the
   * parent at a gain; the mode names the unit of the amount (OffsetUnitsType: amount, ticks or
   * percent). The spec gives the type: a market type where no price results.
   */
  public static Order createOffsetOrder(Order parent, OrderPrice spec, int offsetMode, int offsetAmount,
      OrderSource2 source)
  {
    OffsetUnitsType units = OffsetUnitsType.fromValue(offsetMode);
    double offset = parent.isBuy() ? offsetAmount : -offsetAmount;
    double price;
    if (units == OffsetUnitsType.PERCENT)
      price = PriceMath.isPriceSet(parent.getPrice()) ? parent.getPrice() * (1 + offset / 100) : Double.MAX_VALUE;
    else
      price = PriceCalculator.calculate(parent, offset, units, true);

    Order child = createChild(parent, spec.getMarketTypeFor(price), source);
    child.setOffsetAmount(offsetAmount);
    if (PriceMath.isPriceSet(price))
      child.setLimitPrice(price);
    return child;
  }

  /**
   * A scale child: it takes the scale values of the attached order data as its attributes and
   * starts at the price of the start spec.
   */
  public static Order createScaleOrder(Order parent, OrderSource2 source, IAttachedOrderSupport data, OrderPrice start)
  {
    Order child = createChild(parent, OrderTypes.LIMIT, source);
    for (Iterator it = data.getAttributes().asMap().entrySet().iterator(); it.hasNext();)
    {
      Map.Entry entry = (Map.Entry) it.next();
      child.setAttribute((Class) entry.getKey(), entry.getValue());
    }
    child.setLimitPrice(start.computePrice(child, parent));
    return child;
  }
}
