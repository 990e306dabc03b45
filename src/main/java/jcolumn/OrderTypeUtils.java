/*
 * Works out which order types to offer for an order or instrument and how to show them. Market
 * rules give the base list, and addExtraTypes may put MARKET first and append VWAP. localizeTypes
 * turns each token into display text, and toOrderType maps the two extra tokens back to enum
 * values. The class also builds a price ladder and colors a limit price against the quote.
 */
package jcolumn;

import java.awt.Color;
import java.util.Vector;

import feature.market.efp.OrderTypeText;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;
import jclient.PriceMath;

import jfix.FixOrderState;

import syvivio.OrderTypes;

import jmarketrules.MarketRules;

import belvalio.DisplayType;

import jutils.ArString;

/**
 * Stateless helpers for listing and localizing order types.
 */
public class OrderTypeUtils
{
  /**
   * Returns the tokens that should be presented as available order types.
   */
  public static ArString getAllowedTypes( Order order,
      MarketRules mr, double lmtPrice)
  {
    // addExtraTypes adds to this same list object rather than a copy.
    final ArString types = mr.getOrderTypes( lmtPrice,
        order, order.getSession().getRulesContext());
    return addExtraTypes( order, types);
  }

  public static ArString getPriceTypes( Instrument2 contract, double price)
  {
    final ArString types = contract.getMarketRules().getOrderTypes(
        price, contract, AppContext.instance().getRulesContext());
    return types;
  }

  public static ArString addExtraTypes( final Order order,
      final ArString types)
  {
    // Here a bracket order means order role '1' or '2' with FIX state A; only such orders get
    // MARKET at index 0, and only when their rules allow market orders.
    boolean bracketOrder =
        ( order.getOrderRole() == '1' ||
        order.getOrderRole() == '2') &&
        order.getFixState() == FixOrderState.A;
    if( bracketOrder &&
        order.getMarketRules().getAllowedTypes().contains( OrderTypes.MARKET))
    {
      types.add( 0, MARKET_TYPE);
    }

    // VWAP is appended only when the order's types text contains VWAP, the exchange is SMART or
    // VWAP, and the order is a bracket order.
    final int through = order.getOrderTypesText().indexOf( VWAP_TYPE);
    if( through < 0) {
      return types;
    }

    final String algo = order.getExchange();
    boolean smart = "SMART".equals( algo) ||
        VWAP_TYPE.equals( algo);
    if( !smart || !bracketOrder) {
      return types;
    }
    types.add( VWAP_TYPE);
    return types;
  }

  public static Vector priceSteps( double stock, int stepCents,
      int count)
  {
    // count is a cent offset, not a step count. For example, 10.00 with stepCents 5 and count 10
    // gives 1000 and offsets 10, 5, 0 and -5, so the prices run 10.10, 10.05, 10.00, 9.95 from
    // high to low, excluding -count.
    int stockRep = (int)Math.round( stock * 100);
    Vector vec = new Vector();
    for( int i=count;  i>-count;  i-=stepCents) {
      vec.add( PriceMath.toPrice( (stockRep + i)/100.0));
    }
    return vec;
  }

  /**
   * Localises the presentation of order types to the display type.
   */
  public static ArString localizeTypes( Instrument2 contract,
      MarketRules rules, double lmtPrice, DisplayType cdt)
  {
    ArString orderType = new ArString();
    if( contract != null && rules != null) {
      orderType = rules.getOrderTypes( lmtPrice,
          contract, AppContext.instance().getRulesContext());
    }

    // Each token is removed and its display text inserted at the same index, so order and size are
    // kept; with no contract or rules the list stays empty.
    for( int i = 0;  i < orderType.size();  i++) {
      String key;
      if( cdt != null) {
        key = orderType.remove( i);
        key = OrderTypeText.forDisplay( key, cdt);
      }
      else {
        key = orderType.remove( i);
        key = OrderTypeText.localize( key);
      }
      orderType.add( i, key);
    }
    return orderType;
  }

  public static OrderTypes toOrderType( final Object cc) {
    if( MARKET_TYPE.equals( cc)) {
      return OrderTypes.MARKET;
    }
    else if( VWAP_TYPE.equals( cc)) {
      return OrderTypes.VWAP;
    }
    return null;
  }

  /**
   * The color of a limit price against the instrument's quote: red at or above the ask, blue at
   * or below the bid, black in between or without a quote.
   */
  public static Color getColor( Instrument2 contract, double price) {
    // A price of Double.MAX_VALUE gives black, like a null contract.
    if (contract == null || price == Double.MAX_VALUE) {
      return Color.black;
    }
    PriceMath quote = contract.getMarketData();
    if (quote.hasAsk() && price >= quote.getAsk()) {
      return Color.red;
    }
    if (quote.hasBid() && price <= quote.getBid()) {
      return Color.blue;
    }
    return Color.black;
  }

  public static final String MARKET_TYPE = "MARKET";

  public static final String VWAP_TYPE = "VWAP";
}
