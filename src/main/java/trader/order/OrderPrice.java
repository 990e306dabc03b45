/*
 * Describes how a price is derived for an order from a price type, an offset with its unit, and
 * whether bid and ask swap for buys. The pricing methods resolve the effective type through
 * resolvePriceType and the signed offset through AttachedOrderHelper, then pass them, with the
 * side and instrument of a reference order, to PriceCalculator. Double.MAX_VALUE in an offset or
 * price means none was given, and some paths put live market data or the instrument's default
 * stop-limit offset in its place. Many branches apply only while OrderManager.controlFlag is zero.
 */
package trader.order;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;
import jclient.PriceType;

import feature.configure.order.attached.AttachedOrderHelper;

import jfix.OffsetUnitsType;

import syvivio.OrderTypes;

import jmarketrules.MarketRules;

import belvalio.OrderDefault;

public class OrderPrice
{
  /**
   * Type NONE with a MAX_VALUE offset stands for no price rule; getMarketTypeFor then picks plain
   * MARKET or LIMIT.
   */
  public static final OrderPrice NONE = new OrderPrice(PriceType.NONE, Double.MAX_VALUE);

  private final PriceType priceType;
  private final double offset;
  private final Unit unit;
  private final boolean flipSide;

  /**
   * The price is stored as the offset of an ABSOLUTE type, in PRICE units and without flipping.
   */
  public static OrderPrice absolutePrice(double price)
  {
    return new OrderPrice(PriceType.ABSOLUTE, price);
  }

  /**
   * Unit defaults to PRICE and flipping is off.
   */
  public OrderPrice(PriceType priceType, double offset)
  {
    this(priceType, offset, false);
  }

  public OrderPrice(PriceType priceType, double offset, Unit unit)
  {
    this(priceType, offset, unit, false);
  }

  private OrderPrice(PriceType priceType, double offset, boolean flipSide)
  {
    this(priceType, offset, Unit.PRICE, false);
  }

  public OrderPrice(PriceType priceType, double offset, Unit unit, boolean flipSide)
  {
    this.priceType = priceType;
    this.offset = offset;
    this.unit = unit;
    this.flipSide = flipSide;
  }

  public PriceType getPriceType()
  {
    return priceType;
  }

  private PriceType resolvePriceType(Order order)
  {
    PriceType pt = priceType;
    // The stored type is kept unless controlFlag is zero and flipSide is set.
    if (OrderManager.controlFlag != 0 || !flipSide)
      return pt;

    // with flipping on, a buy order swaps bid and ask
    if (order.isBuy())
    {
      if (pt == PriceType.BID)
        pt = PriceType.ASK;
      else if (pt == PriceType.ASK)
        pt = PriceType.BID;
    }
    // Sell orders, and types other than BID and ASK, come back unchanged.
    return pt;
  }

  private double computeAttachedOffset(Order order)
  {
    // Passes the raw offset and flipSide, with the order, to the helper; callers treat a result of
    // Double.MAX_VALUE as no offset given.
    return AttachedOrderHelper.signedPrice(order, offset, flipSide);
  }

  public double computeOrderPrice(Order slave, Order hedge, OffsetUnitsType offsetUnits)
  {
    // Two stages: the hedge's signed offset is first turned into a price for the slave in
    // offsetUnits. That price, now in PRICE units, is then resolved with the hedge's type and
    // instrument and the slave's side.
    double price = PriceCalculator.calculate(slave,
        computeAttachedOffset(hedge),
        offsetUnits,
        false);
    return PriceCalculator.calculate(resolvePriceType(hedge),
        price,
        Unit.PRICE,
        slave.getSide(),
        hedge.getInstrument(),
        hedge);
  }

  public double computePrice(Order hearOrder, Order order)
  {
    double offset = computeAttachedOffset(order);
    Unit offUnit = unit;
    PriceType pt = resolvePriceType(order);
    // Only while controlFlag is zero: for a relative type with no offset given, the offset becomes
    // hearOrder's current bid price in PRICE units. Example: a bid of 50.10 on side '2' gives an
    // offset of -50.10.
    if (OrderManager.controlFlag == 0)
    {
      if (PriceType.isRelative(pt))
      {
        offset = computeAttachedOffset(order);
        if (offset == Double.MAX_VALUE)
        {
          offset = hearOrder.getMarketData().getBidPrice();
          offUnit = Unit.PRICE;

          if (hearOrder.getSide() == '2')
            offset = -offset;
        }
      }

      pt = resolvePriceType(order);
    }
    // Side and instrument come from hearOrder, while order is passed as the last argument.
    return PriceCalculator.calculate(pt, offset, offUnit, hearOrder.getSide(), hearOrder.getInstrument(), order);
  }

  public double addTickOffset(Order hearOrder, Order order, double offset)
  {
    // While controlFlag is nonzero the result is offset plus the instrument's default offset for
    // hearOrder's type and side.
    if (OrderManager.controlFlag != 0)
    {
      computeBasePrice(order, order);
      return offset + getOffsetValue(hearOrder.getInstrument(), hearOrder.getOrderType(), hearOrder.getSide());
    }
    // The default offset is added for a non-ABSOLUTE type that is either not relative or relative
    // with no attached offset.
    if (resolvePriceType(order) != PriceType.ABSOLUTE)
    {
      if (!PriceType.isRelative(resolvePriceType(order)) || computeAttachedOffset(order) == Double.MAX_VALUE)
        return offset + getOffsetValue(hearOrder.getInstrument(), hearOrder.getOrderType(), hearOrder.getSide());
    }
    // ABSOLUTE types, and relative types that carry an offset, return the base price and ignore
    // the offset argument.
    return computeBasePrice(hearOrder, order);
  }

  public OrderTypes getMarketTypeFor(double price)
  {
    // Double.MAX_VALUE means no price and gives a market type; any other price gives a limit type.
    // The WITH_OFFSET variant is chosen when the price type is not NONE.
    if (price == Double.MAX_VALUE)
      return priceType != PriceType.NONE ? OrderTypes.MARKET_WITH_OFFSET : OrderTypes.MARKET;
    else
      return priceType != PriceType.NONE ? OrderTypes.LIMIT_WITH_OFFSET : OrderTypes.LIMIT;
  }

  public static double getSideOffset(Instrument2 inst, char side)
  {
    return getOffsetValue(inst, OrderTypes.MARKET_WITH_OFFSET, side);
  }

  public static double getOffsetValue(Instrument2 inst, OrderTypes marketType, char side)
  {
    MarketRules rules = inst.getMarketRules();
    OrderDefault orderDefault = AppContext.getInstance().getOrderDefaults().findDefault(inst);
    double val;
    // While controlFlag is zero, a TICKS unit is converted to price by the minimum tick. Example:
    // 3 ticks with a minimum tick of 0.25 gives 0.75.
    if (OrderManager.controlFlag == 0 && orderDefault.getStopLimitOffsetUnit() == OffsetUnitsType.TICKS)
      val = orderDefault.getStopLimitOffset() * rules.getPriceIncrements().getMinTick();
    else
      val = orderDefault.getStopLimitOffset();

    // The sign follows the side only while controlFlag is zero: side '1' gives plus and any other
    // side minus, so 0.75 on side '2' returns -0.75.
    int sign = side;
    if (OrderManager.controlFlag == 0)
      sign = side == '1' ? 1 : -1;
    return sign * val;
  }

  public double computeBasePrice(Order hearOrder, Order order)
  {
    // Uses the stored unit and the attached offset as given, with no market data fallback.
    return PriceCalculator.calculate(resolvePriceType(order),
        computeAttachedOffset(order),
        unit,
        hearOrder.getSide(),
        hearOrder.getInstrument(),
        order);
  }

  public double computeRelativePrice(Order hearOrder, Order order)
  {
    double offset = computeAttachedOffset(order);
    Unit offUnit = unit;
    PriceType pt = resolvePriceType(order);
    if (OrderManager.controlFlag == 0)
    {
      // While controlFlag is zero and the type is not ABSOLUTE, a missing offset becomes order's
      // current ask price, not hearOrder's bid as in computePrice. It is negated when order's side
      // is '2'.
      if (pt != PriceType.ABSOLUTE)
      {
        if (offset == Double.MAX_VALUE)
        {
          offset = order.getMarketData().getAskPrice();
          offUnit = Unit.PRICE;

          if (order.getSide() == '2')
            offset = -offset;
        }
      }

      pt = resolvePriceType(order);
    }
    // Side comes from hearOrder, instrument from order.
    return PriceCalculator.calculate(pt, offset, offUnit, hearOrder.getSide(), order.getInstrument(), order);
  }
}
