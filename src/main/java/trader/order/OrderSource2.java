/*
 * Defines a closed set of order origins, each a named singleton holding a label, and static
 * predicates that classify an origin. The constructor is private, so callers hold only the listed
 * constants. Every predicate compares with ==, so identity rather than label decides. Most
 * predicates accept their first constant regardless of controlFlag, and the others only while
 * OrderManager.controlFlag is zero.
 */
package trader.order;

import tordenex.BasketOrder;

import jclient.Order;

public class OrderSource2
{
  /**
   * The DDE and SOCKET strings are reused as the labels of DDE_SOURCE and SOCKET_SOURCE.
   */
  public static final String DDE = "DDE";
  public static final String SOCKET = "Socket";
  public static final String UNKNOWN = "Unknown";
  /**
   * Used as the label of BASKET_INDEX.
   */
  public static final String BASKET_INDEX_NAME = "BasketIndex";
  /**
   * EMPTY has a non-null label and NONE a null one, so NONE's getLabel and toString return null.
   * The predicates treat the two differently.
   */
  public static final OrderSource2 EMPTY = new OrderSource2("");
  public static final OrderSource2 NONE = new OrderSource2(null);
  public static final OrderSource2 DDE_SOURCE = new OrderSource2(DDE);
  public static final OrderSource2 SOCKET_SOURCE = new OrderSource2(SOCKET);
  public static final OrderSource2 BOOK_TRADER = new OrderSource2("BookTrader");
  public static final OrderSource2 CHART_TRADER = new OrderSource2("ChartTrader");
  public static final OrderSource2 MKT_DEPTH = new OrderSource2("MktDepth");
  public static final OrderSource2 RAPID_ENTRY = new OrderSource2("RapidEntry");
  public static final OrderSource2 OPT_TRADER = new OrderSource2("OptTrader");
  public static final OrderSource2 SPREAD_TRADER = new OrderSource2("SpreadTrader");
  public static final OrderSource2 FX_TRADER = new OrderSource2("FxTrader");
  public static final OrderSource2 CLOSE = new OrderSource2("Close");
  public static final OrderSource2 REVERSE = new OrderSource2("Reverse");
  public static final OrderSource2 REBALANCE = new OrderSource2("Rebalance");
  public static final OrderSource2 ALERT = new OrderSource2("Alert");
  public static final OrderSource2 RFQ = new OrderSource2("RFQ");
  public static final OrderSource2 DN = new OrderSource2("DN");
  public static final OrderSource2 DYNAMIC_VOL = new OrderSource2("DynamicVol");
  public static final OrderSource2 DELTA_HEDGE = new OrderSource2("DeltaHedge");
  public static final OrderSource2 OATS_REPORT = new OrderSource2("OatsReport");
  public static final OrderSource2 ACCOUNT_ADJUST = new OrderSource2("AccountAdjust");
  public static final OrderSource2 PENNY_OPTION = new OrderSource2("PennyOption");
  public static final OrderSource2 ORDER_TICKET = new OrderSource2("OrderTicket");
  public static final OrderSource2 CLOSE_FROM_ACCOUNT = new OrderSource2("CloseFromAccount");
  public static final OrderSource2 ADJUST_FROM_ACCOUNT = new OrderSource2("AdjustFromAccount");
  public static final OrderSource2 CLOSE_POSITION = new OrderSource2("ClosePosition");
  public static final OrderSource2 ALLOCATION_CLOSE = new OrderSource2("AllocationClose");
  public static final OrderSource2 CLOSE_ALL = new OrderSource2("CloseAll");
  public static final OrderSource2 PERCENT_ORDER = new OrderSource2("PercentOrder");
  public static final OrderSource2 PORTFOLIO_ORDER = new OrderSource2("PortfolioOrder");
  public static final OrderSource2 CANCEL = new OrderSource2("Cancel");
  public static final OrderSource2 OMS = new OrderSource2("Oms");
  public static final OrderSource2 OMS_BASKET = new OrderSource2("OmsBasket");
  public static final OrderSource2 SCALE = new OrderSource2("Scale");
  public static final OrderSource2 FUNDAMENTALS = new OrderSource2("Fundamentals");
  public static final OrderSource2 ALGO_TRADER = new OrderSource2("AlgoTrader");
  public static final OrderSource2 MERGER_ARB = new OrderSource2("MergerArb");
  public static final OrderSource2 TEST = new OrderSource2("Test");
  public static final OrderSource2 DUMMY = new OrderSource2("Dummy");
  public static final OrderSource2 BASKET = new OrderSource2("Basket");
  public static final OrderSource2 BASKET_REVERSE = new OrderSource2("BasketReverse");
  public static final OrderSource2 BASKET_HEDGE = new OrderSource2("BasketHedge");
  public static final OrderSource2 BASKET_AUTO = new OrderSource2("BasketAuto");
  public static final OrderSource2 BASKET_INDEX = new OrderSource2(BASKET_INDEX_NAME);
  public static final OrderSource2 BLOTTER = new OrderSource2("Blotter");
  public static final OrderSource2 OPTION_PORTFOLIO = new OrderSource2("OptionPortfolio");
  public static final OrderSource2 PORTFOLIO_TIME_SLICE = new OrderSource2("PortfolioTimeSlice");
  public static final OrderSource2 PORTFOLIO_VWAP_SLICE = new OrderSource2("PortfolioVWAPSlice");
  public static final OrderSource2 TIME_AND_SALES = new OrderSource2("TimeAndSales");
  public static final OrderSource2 INTEGRATED_TICKET = new OrderSource2("IntegratedTicket");
  public static final OrderSource2 BLOTTER_SCALE = new OrderSource2("BlotterScale");
  public static final OrderSource2 IMPORT_TICKET = new OrderSource2("ImportTicket");
  public static final OrderSource2 ORDER_WIZARD = new OrderSource2("OrderWizard");
  public static final OrderSource2 BLOTTER_CROSS_ORDER = new OrderSource2("BlotterCrossOrder");
  public static final OrderSource2 SLB_PAGE = new OrderSource2("SLBPage");
  public static final OrderSource2 ITWS = new OrderSource2("iTWS");
  private final String label;

  public String getLabel()
  {
    return label;
  }

  private OrderSource2(String label)
  {
    this.label = label;
  }

  public static boolean isDdeOrSocket(OrderSource2 label)
  {
    boolean result;
    // DDE_SOURCE always qualifies and SOCKET_SOURCE only while controlFlag is zero; null gives
    // false.
    if (label == DDE_SOURCE || (OrderManager.controlFlag != 0 ? false : label == SOCKET_SOURCE))
      result = true;
    else
      result = false;
    return result;
  }

  public static boolean isOtherSource(OrderSource2 label)
  {
    // While controlFlag is zero, EMPTY gives false, and any other source, including NONE and null,
    // gives true unless it is DDE or Socket. While controlFlag is nonzero the result is
    // isDdeOrSocket, so it is true only for DDE_SOURCE.
    if ((OrderManager.controlFlag != 0 ? false : label == EMPTY))
      return false;
    else if (OrderManager.controlFlag != 0) return isDdeOrSocket(label);
    return isDdeOrSocket(label) ? false : true;
  }

  /**
   * order must not be null. NONE and any BasketOrder (an order of the basket and portfolio
   * traders) always qualify; the four listed sources qualify only while controlFlag is zero.
   */
  public static boolean isPortfolioOrder(Order order)
  {
    boolean result;
    if (order.getOrderSource() == NONE || (OrderManager.controlFlag != 0 ? false : order.getOrderSource() == ORDER_WIZARD) || (OrderManager.controlFlag != 0 ? false : order.getOrderSource() == OPT_TRADER) || (OrderManager.controlFlag != 0 ? false : order.getOrderSource() == DDE_SOURCE) || (OrderManager.controlFlag != 0 ? false : order.getOrderSource() == SOCKET_SOURCE) || order instanceof BasketOrder)
      result = true;
    else
      result = false;
    return result;
  }

  public static boolean isOrderTicketLike(OrderSource2 label)
  {
    boolean result;
    // NONE always qualifies. Example with controlFlag zero: BOOK_TRADER is ticket-like but not
    // basket-like, while REBALANCE, INTEGRATED_TICKET, BLOTTER and BASKET are basket-like but not
    // ticket-like.
    if (label == NONE || (OrderManager.controlFlag != 0 ? false : label == BOOK_TRADER) || (OrderManager.controlFlag != 0 ? false : label == MKT_DEPTH) || (OrderManager.controlFlag != 0 ? false : label == CHART_TRADER) || (OrderManager.controlFlag != 0 ? false : label == RAPID_ENTRY) || (OrderManager.controlFlag != 0 ? false : label == OPT_TRADER) || (OrderManager.controlFlag != 0 ? false : label == SPREAD_TRADER) || (OrderManager.controlFlag != 0 ? false : label == FX_TRADER) || (OrderManager.controlFlag != 0 ? false : label == ORDER_TICKET) || (OrderManager.controlFlag != 0 ? false : label == ORDER_WIZARD))
      result = true;
    else
      result = false;
    return result;
  }

  public static boolean isBasketLike(OrderSource2 label)
  {
    boolean result;
    // Every source here except NONE qualifies only while controlFlag is zero, so with controlFlag
    // nonzero both this and isOrderTicketLike reduce to label == NONE.
    if (label == NONE || (OrderManager.controlFlag != 0 ? false : label == MKT_DEPTH) || (OrderManager.controlFlag != 0 ? false : label == CHART_TRADER) || (OrderManager.controlFlag != 0 ? false : label == RAPID_ENTRY) || (OrderManager.controlFlag != 0 ? false : label == OPT_TRADER) || (OrderManager.controlFlag != 0 ? false : label == SPREAD_TRADER) || (OrderManager.controlFlag != 0 ? false : label == FX_TRADER) || (OrderManager.controlFlag != 0 ? false : label == ORDER_TICKET) || (OrderManager.controlFlag != 0 ? false : label == ORDER_WIZARD) || (OrderManager.controlFlag != 0 ? false : label == REBALANCE) || (OrderManager.controlFlag != 0 ? false : label == INTEGRATED_TICKET) || (OrderManager.controlFlag != 0 ? false : label == BLOTTER) || (OrderManager.controlFlag != 0 ? false : label == BASKET))
      result = true;
    else
      result = false;
    return result;
  }

  public static boolean isIntegratedOrBlotter(OrderSource2 label)
  {
    boolean result;
    // INTEGRATED_TICKET always qualifies and BLOTTER only while controlFlag is zero; BLOTTER_SCALE
    // and BLOTTER_CROSS_ORDER never do.
    if (label == INTEGRATED_TICKET || (OrderManager.controlFlag != 0 ? false : label == BLOTTER))
      result = true;
    else
      result = false;
    return result;
  }

  public static boolean isCloseSource(OrderSource2 label)
  {
    boolean result;
    // CLOSE always qualifies, and CLOSE_FROM_ACCOUNT and ADJUST_FROM_ACCOUNT only while
    // controlFlag is zero. CLOSE_POSITION, CLOSE_ALL, ALLOCATION_CLOSE and REVERSE are not close
    // sources here.
    if (label == CLOSE || (OrderManager.controlFlag != 0 ? false : label == CLOSE_FROM_ACCOUNT) || (OrderManager.controlFlag != 0 ? false : label == ADJUST_FROM_ACCOUNT))
      result = true;
    else
      result = false;
    return result;
  }

  @Override
  public String toString()
  {
    // Null for NONE, so callers that dereference the result must allow for it, and string
    // concatenation shows "null".
    return label;
  }
}
