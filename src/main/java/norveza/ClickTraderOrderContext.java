package norveza;

import jclient.Instrument2;
import jclient.Order;

import trader.order.OrderStatusCondition;

/**
 * One row of the click-trader ladder: a price of the instrument, the bid and ask sizes shown at it,
 * which of the quote's prices (last, best bid, best ask, high, low, close) fall on it, and the
 * working orders placed at it. OrderLadder builds the rows and keeps the quote flags and sizes up to
 * date; ClickTraderTable puts the orders into them.
 */
public class ClickTraderOrderContext
{
  private final double price;
  private final Instrument2 instrument;
  private final OrderStatusCondition orders = new OrderStatusCondition();
  private int bidQty;
  private int askQty;
  private int lastSize;
  private boolean last;
  private boolean bid;
  private boolean ask;
  private boolean high;
  private boolean low;
  private boolean close;

  public ClickTraderOrderContext(double price, Instrument2 instrument)
  {
    this.price = price;
    this.instrument = instrument;
  }

  public double getPrice() {
    return price;
  }

  public Instrument2 getInstrument() {
    return instrument;
  }

  /**
   * A row whose price could not be read holds Double.MAX_VALUE, which matches no quote price; no
   * order can be placed at it.
   */
  public boolean isDisabled() {
    return price == Double.MAX_VALUE;
  }

  public OrderStatusCondition getOrders() {
    return orders;
  }

  public boolean hasOrders() {
    return orders.size() > 0;
  }

  /** The first order placed at the row, or null. */
  public Order getOrder() {
    return hasOrders() ? orders.getOrder(0) : null;
  }

  /** An order stands in the row once. */
  public void addOrder(Order order) {
    orders.add(order);
  }

  public void clearOrders() {
    orders.clear();
  }

  public int getBidQty() {
    return bidQty;
  }

  public void setBidQty(int bidQty) {
    this.bidQty = bidQty;
  }

  public int getAskQty() {
    return askQty;
  }

  public void setAskQty(int askQty) {
    this.askQty = askQty;
  }

  public int getLastSize() {
    return lastSize;
  }

  public void setLastSize(int lastSize) {
    this.lastSize = lastSize;
  }

  public boolean isLast() {
    return last;
  }

  public void setLast(boolean last) {
    this.last = last;
  }

  public boolean isBid() {
    return bid;
  }

  public void setBid(boolean bid) {
    this.bid = bid;
  }

  public boolean isAsk() {
    return ask;
  }

  public void setAsk(boolean ask) {
    this.ask = ask;
  }

  public boolean isHigh() {
    return high;
  }

  public void setHigh(boolean high) {
    this.high = high;
  }

  public boolean isLow() {
    return low;
  }

  public void setLow(boolean low) {
    this.low = low;
  }

  public boolean isClose() {
    return close;
  }

  public void setClose(boolean close) {
    this.close = close;
  }
}
