package trader.order;

import jclient.Instrument2;
import jclient.Order;
import jclient.PriceMath;
import jclient.PriceType;

import jfix.OffsetUnitsType;

import jmarketrules.MarketRules;
import jmarketrules.PriceIncrementRule;

/**
 * Works out an order price from a price type, an offset in a unit and the order side: the figure
 * of the instrument's market data that the type names, moved by the offset and put on a tick. An
 * unset price or offset is Double.MAX_VALUE.
 */
public class PriceCalculator
{
  private PriceCalculator()
  {
  }

  /**
   * The price for the type: an ABSOLUTE (or NONE) type takes the offset as the price itself; any
   * other type adds the offset, in price or in percent of the figure, to the figure. A buy price
   * is rounded down to a tick and a sell price up, so the order never pays more or takes less than
   * the figure and offset give. A figure the market data does not have gives an unset price.
   */
  public static double calculate(PriceType type, double offset, Unit unit, char side, Instrument2 inst, Order order)
  {
    double price;
    if (!PriceType.isRelative(type))
      price = offset;
    else
    {
      price = figure(type, inst, order);
      if (!PriceMath.isPriceSet(price))
        return Double.MAX_VALUE;
      if (offset != Double.MAX_VALUE)
        price += unit == Unit.PERCENT ? price * offset / 100 : offset;
    }
    if (!PriceMath.isPriceSet(price))
      return Double.MAX_VALUE;
    MarketRules rules = inst == null ? null : inst.getMarketRules();
    if (rules == null || rules.getPriceIncrements() == null)
      return price;
    return rules.getPriceIncrements().round(price, side == Order.BUY ? PriceIncrementRule.DOWN : PriceIncrementRule.UP);
  }

  /** The price for the type and offset on the side, for no order in particular. */
  public static double getPrice(PriceType type, double offset, Unit unit, char side, Instrument2 inst)
  {
    return calculate(type, offset, unit, side, inst, null);
  }

  /**
   * The order's price moved by the offset, given in price or in ticks of the order's instrument;
   * rounded to the nearest tick when round is set.
   */
  public static double calculate(Order order, double offset, OffsetUnitsType units, boolean round)
  {
    double price = order.getPrice();
    if (!PriceMath.isPriceSet(price))
      return Double.MAX_VALUE;
    MarketRules rules = order.getInstrument() == null ? null : order.getInstrument().getMarketRules();
    if (offset != Double.MAX_VALUE)
    {
      if (units == OffsetUnitsType.TICKS)
        offset *= rules == null || rules.getPriceIncrements() == null ? 0 : rules.getPriceIncrements().getMinTick();
      price += offset;
    }
    return round && rules != null ? rules.roundToTick(price) : price;
  }

  /** The figure of the market data (or of the parent order) that a relative type follows. */
  private static double figure(PriceType type, Instrument2 inst, Order order)
  {
    if (type == PriceType.PARENT_ORDER_PRICE)
      return order != null && order.getParent() != null ? order.getParent().getPrice() : Double.MAX_VALUE;
    PriceMath md = inst == null ? null : inst.getPriceMath();
    if (md == null)
      return Double.MAX_VALUE;
    switch (type)
    {
      case BID:
        return md.getBid();
      case ASK:
        return md.getAsk();
      case BIDASK_MIDPOINT:
        return PriceMath.isPriceSet(md.getBid()) && PriceMath.isPriceSet(md.getAsk()) ? (md.getBid() + md.getAsk()) / 2 : Double.MAX_VALUE;
      case LAST:
        return md.getLast();
      case CLOSE:
        return md.getClose();
      case LAST_OR_CLOSE:
        return PriceMath.isPriceSet(md.getLast()) ? md.getLast() : md.getClose();
      case MARK_PRICE:
        return md.getMarkPrice();
      case VWAP:
        return md.getVwap();
      default:
        // the client keeps no figure of its own for the other types
        return Double.MAX_VALUE;
    }
  }
}
