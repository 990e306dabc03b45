/*
 * Keeps a vertical price ladder for one instrument as a list of ClickTraderOrderContext rows, one
 * per price level, and serves it as a table row model. configure must run first: it supplies the
 * quote, config, market rules and the tolerance that every price comparison uses. rebuild clears
 * all state and lays out rows around a centre price, flagging the last, bid, ask, high, low and
 * close rows. refreshRows later moves those flags as the quote changes, and the
 * updateAskDepth/updateBidDepth overloads fill deeper quantities summed over every account that
 * has reported depth. bestBid, bestAsk and the two quantity totals are shared by these methods,
 * and each update reports the indexes of changed rows into a caller-supplied IntSet.
 */
package norveza;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import jclient.Instrument2;
import jclient.PriceMath;

import jfix.InstrumentType;

import lannovio.DepthRow;
import lannovio.ShortRowContainer;

import jmarketrules.MarketRules;

import jtable.basic.RowModel;

import jutils.ArString;
import jutils.AdjustmentSettings;
import jutils.IntSet;

public class OrderLadder extends Vector implements RowModel {

  // price steps used to pick the row aligned to the coarsest step
  private static final double[] STEPS = {
    .01,
    .05,
    .1,
    .2,
    .5,
    1,
    5
  };
  /**
   * Row number modulo 5 of the first row whose price fell on the coarsest entry of STEPS during
   * rebuild; 0 when no row matched.
   */
  private int rowIndex;
  private PriceMath quote;
  private Instrument2 account;
  private MarketRules marketRules;
  private double tolerance;
  private ClickTraderConfig config;
  /**
   * Best bid and ask as last placed on the ladder; rebuild resets both to Double.MAX_VALUE and
   * sets them only once the quote is usable, and refreshRows overwrites them after its row pass.
   */
  private double bestBid;
  private double bestAsk;
  /**
   * Sum of ask quantities over all rows; rebuild and refreshRows add absolute values,
   * updateAskDepth adds them as stored.
   */
  private int totalAbsQty;
  private int totalQty;
  /**
   * When false, updateAskDepth fills depth for every row instead of only rows at or above the best
   * ask.
   */
  private boolean includeEmpty = true;
  /**
   * Maps each Instrument2 to an int array holding one cumulative size per row, so several accounts
   * add into the same row.
   */
  private Map askDepthByAccount = new HashMap();
  private Map bidDepthByAccount = new HashMap();

  public int getRowIndex() {
    return rowIndex;
  }

  private double getTolerance() {
    return tolerance;
  }

  private double getBestAsk() {
    return bestAsk;
  }

  private double getBestBid() {
    return bestBid;
  }

  public int getTotalQty() {
    return totalQty;
  }

  public int getTotalAbsQty() {
    return totalAbsQty;
  }

  /** The first row that holds a price (not disabled), or -1 for none. */
  public synchronized int getFirstVisibleRow() {
    for(int i = 0; i < size(); i++) {
      if(!((ClickTraderOrderContext) get(i)).isDisabled())
        return i;
    }
    return -1;
  }

  /** The last row that holds a price (not disabled), or -1 for none. */
  public synchronized int getLastVisibleRow() {
    for(int i = size() - 1; i >= 0; i--) {
      if(!((ClickTraderOrderContext) get(i)).isDisabled())
        return i;
    }
    return -1;
  }

  /**
   * Must run before rebuild, refreshRows or the depth updates, which read the stored quote, config
   * and rules.
   */
  public void configure(Instrument2 instrument2, ClickTraderConfig config1) {
    quote = instrument2.getQuote();
    config = config1;
    account = instrument2;
    marketRules = instrument2.getMarketRules();
    // prices closer than a third of the minimum tick count as equal
    if(marketRules == null)
      tolerance = 0.0;
    else
      tolerance = marketRules.getTickTable().getMinTick() / 3.0;
  }

  /**
   * Returns the index of the appended row; insertRow returns the index it was given.
   */
  public synchronized int addRow(ClickTraderOrderContext c) {
    add(c);
    return size() - 1;
  }

  public synchronized int insertRow(int i, ClickTraderOrderContext c) {
    add(i, c);
    return i;
  }

  /**
   * Returns the ladder itself, so changes made through the list are changes to the rows.
   */
  public final List asList() {
    return this;
  }

  /**
   * Resets rows, per-account depth and totals before any early return, so an unusable quote leaves
   * an empty ladder with both best prices at Double.MAX_VALUE.
   */
  public synchronized void rebuild() {
    clear();
    askDepthByAccount.clear();
    bidDepthByAccount.clear();
    rowIndex = 0;
    totalAbsQty = 0;
    totalQty = 0;
    bestBid = Double.MAX_VALUE;
    bestAsk = Double.MAX_VALUE;
    if(quote == null)
      return;
    if(Instrument2.isInvalid(quote.getSecurity()))
      return;
    double bid = quote.getBid();
    double ask = quote.getAsk();
    double last = quote.getLast();
    double close = quote.getClose();
    // a missing bid or ask falls back to the last price
    if(bid == 0.0 || bid == Double.MAX_VALUE || bid == -1.0)
      bid = last;
    if(ask == 0.0 || ask == Double.MAX_VALUE || ask == -1.0)
      ask = last;
    // Without a last price or a two-sided quote the ladder stays empty (not centred on zero), so
    // the first quote that has them builds it.
    if(!quote.hasLast() && !(quote.hasBid() && quote.hasAsk())) {
      AdjustmentSettings.info("Can't build table--need bid/ask or last");
      return;
    }
    bestBid = bid;
    bestAsk = ask;
    double center;
    // Centres on the last trade when configured and the instrument is not MIDPOINT; otherwise on
    // the midpoint, e.g. bid 10.00 and ask 10.04 give 10.02 before tick rounding.
    if(config.centersOnLast() && quote.hasLast() && account.getInstrumentType() != InstrumentType.MIDPOINT)
      center = last;
    else if(bid == Double.MAX_VALUE || ask == Double.MAX_VALUE)
      center = Double.MAX_VALUE;
    else
      center = (bid + ask) / 2.0;
    // A side still at Double.MAX_VALUE (no bid, ask or last) puts the centre at 0.
    if(center == Double.MAX_VALUE)
      center = 0.0;
    double centerPrice;
    if(marketRules == null)
      centerPrice = 0.0;
    else
      centerPrice = marketRules.roundToTick(center);
    AdjustmentSettings.info("centering around " + centerPrice);
    // Half the configured row count, each entry 1, is passed to buildLadder with the centre; a row
    // count of 40 gives 20 entries.
    int[] rowsPerLevel = new int[config.getRowCount() / 2];
    Arrays.fill(rowsPerLevel, 1);
    // Without market rules no rows are built, though bestBid and bestAsk are already set.
    if(marketRules == null)
      return;
    ArString prices = marketRules.buildLadder(centerPrice, quote.getSecurity(), rowsPerLevel);
    int coarsestStep = -1;
    for(int row = 0; row < prices.size(); row++) {
      String s = prices.getString(row);
      double price;
      // A null entry or one starting with the infinity sign becomes a Double.MAX_VALUE row.
      if(s == null || s.charAt(0) == '\u221E')
        price = Double.MAX_VALUE;
      else
        price = marketRules.parsePrice(s, quote.getSecurity());
      ClickTraderOrderContext clicktraderordercontext = new ClickTraderOrderContext(price, account);
      if(withinTolerance(price, last)) {
        clicktraderordercontext.setLast(true);
        clicktraderordercontext.setLastSize(quote.getLastSize());
      }
      if(withinTolerance(price, bestBid)) {
        clicktraderordercontext.setBidQty(quote.getBidSize());
        clicktraderordercontext.setBid(true);
      }
      if(withinTolerance(price, bestAsk)) {
        clicktraderordercontext.setAsk(true);
        clicktraderordercontext.setAskQty(Math.abs(quote.getAskSize()));
      }
      clicktraderordercontext.setHigh(withinTolerance(price, quote.getHigh()));
      clicktraderordercontext.setLow(withinTolerance(price, quote.getLow()));
      if(withinTolerance(price, close))
        clicktraderordercontext.setClose(true);
      addRow(clicktraderordercontext);
      totalQty = totalQty + clicktraderordercontext.getBidQty();
      totalAbsQty = totalAbsQty + Math.abs(clicktraderordercontext.getAskQty());
      // Each row is tested against every step coarser than the best found so far; a price within
      // tolerance of a multiple moves rowIndex there. With rows 10.03, 10.02, 10.01, 10.00, 10.03
      // first sets step .01 and rowIndex 0, then 10.00 matches step 5 and sets rowIndex 3, which
      // no later row can beat.
      for(int step = 0; step < STEPS.length; step++) {
        if(step > coarsestStep && (withinTolerance(price % STEPS[step], 0.0) || withinTolerance(price % STEPS[step], STEPS[step]))) {
          rowIndex = row % 5;
          coarsestStep = step;
        }
      }
    }
  }

  /**
   * Strict comparison: with a minimum tick of .01 the tolerance is about .00333, so 10.003 matches
   * 10.00 but 10.004 does not.
   */
  boolean withinTolerance(double d, double d1) {
    return withinRange(d, d1, tolerance);
  }

  public static boolean withinRange(double d, double d1, double d2) {
    return Math.abs(d - d1) < d2;
  }

  /**
   * True only when d exceeds d1 by more than the tolerance, so two prices that count as equal are
   * never above each other.
   */
  boolean isAbove(double d, double d1) {
    return d - d1 > tolerance;
  }

  /**
   * Zeroes ask and bid quantities on every row except the current best-ask and best-bid rows,
   * recording only rows whose quantity was nonzero; row flags are left as they are.
   */
  public void clearStaleRows(IntSet askChanged, IntSet bidChanged) {
    for(int i = 0; i < size(); i++) {
      ClickTraderOrderContext clicktraderordercontext = (ClickTraderOrderContext)get(i);
      if(!withinTolerance(clicktraderordercontext.getPrice(), getBestAsk()) && clicktraderordercontext.getAskQty() != 0) {
        askChanged.add(i);
        clicktraderordercontext.setAskQty(0);
      }
      if(!withinTolerance(clicktraderordercontext.getPrice(), getBestBid()) && clicktraderordercontext.getBidQty() != 0) {
        bidChanged.add(i);
        clicktraderordercontext.setBidQty(0);
      }
    }
  }

  public void updateAskDepth(ShortRowContainer shortrowcontainer, IntSet changed) {
    updateAskDepth(account, shortrowcontainer, changed);
  }

  /**
   * Wraps the quote's top ask in a one-row container; with no ask the account's previous depth
   * array stays in the map.
   */
  public void updateAskDepth(Instrument2 instrument2, PriceMath pricemath, IntSet changed) {
    if(!pricemath.hasAsk())
      return;
    ShortRowContainer shortrowcontainer = new ShortRowContainer(null);
    shortrowcontainer.insertAt(0, new DepthRow(0, pricemath.getAsk(), pricemath.getAskSize(), 0, null));
    updateAskDepth(instrument2, shortrowcontainer, changed);
  }

  /**
   * Stores this account's cumulative size above each eligible row, then sets each row to the sum
   * over all accounts, e.g. 300 from one account and 200 from another give 500.
   */
  public void updateAskDepth(Instrument2 instrument2, ShortRowContainer shortrowcontainer, IntSet changed) {
    int total = 0;
    double bestAsk = getBestAsk();
    int askSize = quote.getAskSize();
    int ai[] = (int[])askDepthByAccount.get(instrument2);
    // The array is replaced whenever the row count differs, e.g. after rebuild has added rows, so
    // indexes always line up with the rows.
    if(ai == null || ai.length != size()) {
      ai = new int[size()];
      askDepthByAccount.put(instrument2, ai);
    }
    for(int i = 0; i < size(); i++) {
      ClickTraderOrderContext clicktraderordercontext = (ClickTraderOrderContext)get(i);
      if(clicktraderordercontext == null)
        continue;
      double d = clicktraderordercontext.getPrice();
      int k = 0;
      // Rows below the best ask get quantity 0 and keep their old array entry.
      if(d >= bestAsk || !includeEmpty) {
        ai[i] = shortrowcontainer.cumSizeAbove(d, getTolerance());
        // sum the depth of every account at this row
        for(Object o : askDepthByAccount.values()) {
          int ai1[] = (int[])o;
          if(i < ai1.length)
            k = k + ai1[i];
        }
      }
      // The best-ask row keeps the quote's size while that size is nonzero; other rows change only
      // when the sum differs, and changed may be null.
      if(clicktraderordercontext.getAskQty() != k && !(withinTolerance(d, bestAsk) && askSize != 0)) {
        if(changed != null)
          changed.add(i);
        clicktraderordercontext.setAskQty(k);
      }
      total = total + clicktraderordercontext.getAskQty();
    }
    totalAbsQty = total;
  }

  public void updateBidDepth(ShortRowContainer shortrowcontainer, IntSet changed) {
    updateBidDepth(account, shortrowcontainer, changed);
  }

  /**
   * Same wrapping as the ask case, using the quote's top bid.
   */
  public void updateBidDepth(Instrument2 instrument2, PriceMath pricemath, IntSet changed) {
    if(!pricemath.hasBid())
      return;
    ShortRowContainer shortrowcontainer = new ShortRowContainer(null);
    shortrowcontainer.insertAt(0, new DepthRow(0, pricemath.getBid(), pricemath.getBidSize(), 0, null));
    updateBidDepth(instrument2, shortrowcontainer, changed);
  }

  /**
   * Mirror of the ask side using cumSizeBelow, but only rows priced strictly below the best bid
   * receive depth; others get 0 unless the best-bid row is held by a nonzero quote bid size.
   */
  public void updateBidDepth(Instrument2 instrument2, ShortRowContainer shortrowcontainer, IntSet changed) {
    int total = 0;
    double bestBid = getBestBid();
    int bidSize = quote.getBidSize();
    int ai[] = (int[])bidDepthByAccount.get(instrument2);
    if(ai == null || ai.length != size()) {
      ai = new int[size()];
      bidDepthByAccount.put(instrument2, ai);
    }
    for(int i = 0; i < size(); i++) {
      ClickTraderOrderContext clicktraderordercontext = (ClickTraderOrderContext)get(i);
      if(clicktraderordercontext == null)
        continue;
      double d = clicktraderordercontext.getPrice();
      int k = 0;
      if(d < bestBid) {
        ai[i] = shortrowcontainer.cumSizeBelow(d, getTolerance());
        // sum the depth of every account at this row
        for(Object o : bidDepthByAccount.values()) {
          int ai1[] = (int[])o;
          if(i < ai1.length)
            k = k + ai1[i];
        }
      }
      if(clicktraderordercontext.getBidQty() != k && !(withinTolerance(d, bestBid) && bidSize != 0)) {
        if(changed != null)
          changed.add(i);
        clicktraderordercontext.setBidQty(k);
      }
      total = total + clicktraderordercontext.getBidQty();
    }
    totalQty = total;
  }

  /**
   * Moves the quote flags and quantities to the new prices without rebuilding rows, using bestBid
   * and bestAsk from the previous pass to clear the old rows.
   */
  public void refreshRows(IntSet changed) {
    double bid = quote.getBid();
    double ask = quote.getAsk();
    double last = quote.getLast();
    double high = quote.getHigh();
    double low = quote.getLow();
    double close = quote.getClose();
    int askTotal = 0;
    int bidTotal = 0;
    if(!quote.hasLast() && !(quote.hasBid() && quote.hasAsk()))
      return;
    // a missing bid or ask falls back to the last price
    if(bid == 0.0 || bid == Double.MAX_VALUE || bid == -1.0)
      bid = last;
    if(ask == 0.0 || ask == Double.MAX_VALUE || ask == -1.0)
      ask = last;
    for(int i = 0; i < size(); i++) {
      ClickTraderOrderContext clicktraderordercontext = (ClickTraderOrderContext)get(i);
      double price = clicktraderordercontext.getPrice();
      // Snapshot of every displayed value, compared after the updates to decide whether the row
      // changed.
      boolean wasLast = clicktraderordercontext.isLast();
      boolean wasBid = clicktraderordercontext.isBid();
      int lastSize = clicktraderordercontext.getLastSize();
      boolean wasAsk = clicktraderordercontext.isAsk();
      boolean wasHigh = clicktraderordercontext.isHigh();
      int askQty = clicktraderordercontext.getAskQty();
      int bidQty = clicktraderordercontext.getBidQty();
      boolean wasLow = clicktraderordercontext.isLow();
      // High and low are recomputed only when the quote reports a change, while close is
      // recomputed on every pass.
      if(quote.highChanged())
        clicktraderordercontext.setHigh(withinTolerance(price, high));
      if(quote.lowChanged())
        clicktraderordercontext.setLow(withinTolerance(price, low));
      if(quote.lastChanged() || quote.lastSizeChanged()) {
        if(withinTolerance(price, last)) {
          clicktraderordercontext.setLastSize(quote.getLastSize());
          clicktraderordercontext.setLast(true);
        } else {
          clicktraderordercontext.setLastSize(0);
          clicktraderordercontext.setLast(false);
        }
      }
      if(quote.lastChanged() || quote.lastSizeChanged() || quote.bidChanged() || quote.askChanged() || quote.bidSizeChanged() || quote.askSizeChanged()) {
        // clear the rows of the previous best bid and ask
        if(withinTolerance(price, bestBid)) {
          clicktraderordercontext.setBid(false);
          clicktraderordercontext.setBidQty(0);
        }
        if(withinTolerance(price, bestAsk)) {
          clicktraderordercontext.setAsk(false);
          clicktraderordercontext.setAskQty(0);
        }
        // Bid quantities above the new bid and ask quantities below the new ask are zeroed, which
        // also removes depth left on the wrong side of the market.
        if(isAbove(price, bid))
          clicktraderordercontext.setBidQty(0);
        if(isAbove(ask, price))
          clicktraderordercontext.setAskQty(0);
        if(withinTolerance(price, bid)) {
          clicktraderordercontext.setBidQty(quote.getBidSize());
          clicktraderordercontext.setBid(true);
        }
        if(withinTolerance(price, ask)) {
          clicktraderordercontext.setAskQty(Math.abs(quote.getAskSize()));
          clicktraderordercontext.setAsk(true);
        }
      }
      clicktraderordercontext.setClose(withinTolerance(price, close));
      bidTotal = bidTotal + clicktraderordercontext.getBidQty();
      askTotal = askTotal + Math.abs(clicktraderordercontext.getAskQty());
      // changed is used without a null check here, unlike in the depth updates.
      if(wasLast != clicktraderordercontext.isLast() || wasBid != clicktraderordercontext.isBid() || lastSize != clicktraderordercontext.getLastSize() || wasAsk != clicktraderordercontext.isAsk() || wasHigh != clicktraderordercontext.isHigh() || askQty != clicktraderordercontext.getAskQty() || bidQty != clicktraderordercontext.getBidQty() || wasLow != clicktraderordercontext.isLow())
        changed.add(i);
    }
    // Updated only after the loop, because the loop needs the previous best prices to clear their
    // rows.
    bestAsk = ask;
    bestBid = bid;
    totalAbsQty = askTotal;
    totalQty = bidTotal;
  }

  /**
   * RowModel entry points; any object that is not a ClickTraderOrderContext fails the cast with
   * ClassCastException.
   */
  public int insertRow(int i, Object o) {
    return insertRow(i, (ClickTraderOrderContext) o);
  }

  public int addRow(Object o) {
    return addRow((ClickTraderOrderContext) o);
  }

}
