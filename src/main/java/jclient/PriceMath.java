package jclient;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jclient.record.OrderRecord;

import jmarketrules.MarketRules;

import jutils.DumpWriter;

/**
 * Market data of one instrument: the quote (bid, ask, last with their sizes), the day's
 * statistics, auction, option and volatility figures, and the user's working values. A price that
 * has not arrived is Double.MAX_VALUE and a size or count that has not arrived is
 * Integer.MAX_VALUE. Setters only record the value and mark what changed; fireChanged tells the
 * observers and then clears the change marks.
 */
public class PriceMath extends ObserverRegistry implements MarketQuote {

    /** Marker of a price that is not set. */
    public static final double NO_PRICE = Double.MAX_VALUE;

    /** Marker of a size or count that is not set. */
    public static final int NO_SIZE = Integer.MAX_VALUE;

    /** Priority that observers get when they register without one. */
    private static final int DEFAULT_PRIORITY = 6;

    /** The foreground of a price above its base (close or open), and of one below it. */
    private static final Color UP_COLOR = new Color(0, 128, 0);
    private static final Color DOWN_COLOR = Color.red;

    // change marks
    private static final int BID = 1;
    private static final int ASK = 1 << 1;
    private static final int LAST = 1 << 2;
    private static final int BID_SIZE = 1 << 3;
    private static final int ASK_SIZE = 1 << 4;
    private static final int LAST_SIZE = 1 << 5;
    private static final int HIGH = 1 << 6;
    private static final int LOW = 1 << 7;
    private static final int CLOSE = 1 << 8;
    private static final int OTHER = 1 << 9;

    private final Instrument2 instrument;

    private double bid = NO_PRICE;
    private double ask = NO_PRICE;
    private double last = NO_PRICE;
    private double open = NO_PRICE;
    private double high = NO_PRICE;
    private double low = NO_PRICE;
    private double close = NO_PRICE;
    private double week52High = NO_PRICE;
    private double week52Low = NO_PRICE;
    private double markPrice = NO_PRICE;
    private double vwap = NO_PRICE;
    private double firstPrice = NO_PRICE;
    private double minSeriesValue = NO_PRICE;
    private double maxSeriesValue = NO_PRICE;
    private double minPrice = NO_PRICE;
    private double maxPrice = NO_PRICE;
    private double lowerBound = NO_PRICE;
    private double upperBound = NO_PRICE;

    private int bidSize = NO_SIZE;
    private int askSize = NO_SIZE;
    private int lastSize = NO_SIZE;
    private int highSize = NO_SIZE;
    private int lowSize = NO_SIZE;
    private int volume = NO_SIZE;
    private int count = NO_SIZE;
    private int highTickCount = NO_SIZE;
    private int lowTickCount = NO_SIZE;

    private double auctionBid = NO_PRICE;
    private double auctionAsk = NO_PRICE;
    private int auctionBidSize = NO_SIZE;
    private int auctionAskSize = NO_SIZE;
    private double auctionPrice = NO_PRICE;
    private int auctionVolume = NO_SIZE;
    private int auctionImbalance = NO_SIZE;

    private int callVolume = NO_SIZE;
    private int putVolume = NO_SIZE;
    private int callOpenInterest = NO_SIZE;
    private int putOpenInterest = NO_SIZE;
    private int closeOptionVolume = NO_SIZE;
    private double historicalVolatility = NO_PRICE;
    private double impliedVolatility = NO_PRICE;
    private double closeVolatility = NO_PRICE;
    private double indexPremium = NO_PRICE;
    private final Map futurePremiums = new HashMap();

    // values of the two sources a record combines, and the user's inputs for them
    private double primaryBid = NO_PRICE;
    private double primaryAsk = NO_PRICE;
    private double primaryLast = NO_PRICE;
    private int primaryVolume = NO_SIZE;
    private int primaryCount = NO_SIZE;
    private double primaryAskInput = NO_PRICE;
    private double primaryLastInput = NO_PRICE;
    private double secondaryBid = NO_PRICE;
    private double secondaryAsk = NO_PRICE;
    private double secondaryLast = NO_PRICE;
    private int secondaryVolume = NO_SIZE;
    private int secondaryCount = NO_SIZE;
    private double secondaryAskInput = NO_PRICE;
    private double secondaryLastInput = NO_PRICE;
    private boolean primaryActive = true;
    private boolean secondaryActive;
    private boolean primaryLocked;
    private boolean secondaryLocked;
    private boolean hidden;
    private boolean readable = true;
    private boolean writable = true;

    // the user's working values
    private double limit = NO_PRICE;
    private double offset = NO_PRICE;
    private double reference = NO_PRICE;
    private double threshold = NO_PRICE;
    private int quantity = NO_SIZE;

    // subscription state
    private boolean enabled = true;
    private boolean subscribed;
    private boolean active;
    private static PriceMath activeData;
    private boolean subscribedToDelayed;
    private boolean constopSubscribed;
    private boolean delayed;
    private boolean rejected;
    private boolean delayedRejected;
    private boolean directQuote = true;
    private int updateMode;
    private int skipFlags;

    // statistics over longer periods, and the delayed feed's values
    private double week13High = NO_PRICE;
    private double week13Low = NO_PRICE;
    private double week26High = NO_PRICE;
    private double week26Low = NO_PRICE;
    private double averageVolume = NO_PRICE;
    private double yieldLast = NO_PRICE;
    private double delayedLast = NO_PRICE;
    private double delayedHigh = NO_PRICE;
    private double delayedLow = NO_PRICE;
    private int delayedLastSize = NO_SIZE;
    private int delayedVolume = NO_SIZE;
    private int haltedLast = NO_SIZE;
    private int shortable = NO_SIZE;

    private int changes;
    private Alarms alarms;

    public PriceMath(Instrument2 instrument) {
        this.instrument = instrument;
    }

    // ---- value checks and formatting

    /** A price is set when it is not the Double.MAX_VALUE marker and is a number. */
    public static boolean isPriceSet(double price) {
        return price != NO_PRICE && !Double.isNaN(price);
    }

    public static boolean isValid(double price) {
        return isPriceSet(price);
    }

    public static boolean isValidPrice(double price) {
        return isPriceSet(price);
    }

    private static DecimalFormat pattern(String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
    }

    /** A price with the decimals it needs, up to eight; an unset price gives "". */
    public static String format(double price) {
        if (!isPriceSet(price)) {
            return "";
        }
        return pattern("0.########").format(price);
    }

    /** The last price in the format of the market rules (without rules as format gives it); null without a price. */
    public String formatPrice(MarketRules rules) {
        if (!isPriceSet(last)) {
            return null;
        }
        return rules != null ? rules.formatPrice(last) : format(last);
    }

    /** The close in the format of the market rules; null without a close. */
    public String formatClose(MarketRules rules) {
        if (!isPriceSet(close)) {
            return null;
        }
        return rules != null ? rules.formatPrice(close) : format(close);
    }

    /** The change of the last price from the close, as amount or percent; null without both. */
    public String formatChange(MarketRules rules, boolean percent) {
        return formatDifference(last, close, rules, percent);
    }

    /** The change of the last price since the open, as amount or percent; null without both. */
    public String formatChangeSinceOpen(MarketRules rules, boolean percent) {
        return formatDifference(last, open, rules, percent);
    }

    private static String formatDifference(double price, double base, MarketRules rules, boolean percent) {
        if (!isPriceSet(price) || !isPriceSet(base)) {
            return null;
        }
        double change = price - base;
        if (percent) {
            return base == 0 ? null : pattern("0.00").format(change / base * 100) + "%";
        }
        return rules != null ? rules.formatPrice(change) : format(change);
    }

    /** Up from the close shows green, down red; nothing is painted without both prices. */
    public void applyChangeColors(Component c) {
        applyColors(c, last, close);
    }

    /** Up since the open shows green, down red. */
    public void applySinceOpenColors(Component c) {
        applyColors(c, last, open);
    }

    /** A bid above the close shows green, below it red. */
    public void applyBidColors(Component c) {
        applyColors(c, bid, close);
    }

    private static void applyColors(Component c, double price, double base) {
        if (!isPriceSet(price) || !isPriceSet(base) || price == base) {
            return;
        }
        c.setForeground(price > base ? UP_COLOR : DOWN_COLOR);
    }

    /**
     * An amount in the contract's currency converted to the account's base currency, where the
     * account's currency positions convert it; otherwise, and unset, it stays as it is.
     */
    public double convertValue(double amount) {
        String currency = instrument == null ? null : instrument.getCurrency();
        if (!isPriceSet(amount) || currency == null || !jalrotor.AccountNumberFormat.DEFAULT.canConvert(currency)) {
            return amount;
        }
        double converted = jalrotor.AccountNumberFormat.DEFAULT.convert(amount, currency);
        return isPriceSet(converted) ? converted : amount;
    }

    /** A money amount with thousands grouping and two decimals; an unset amount gives "". */
    public static String formatAmount(double amount) {
        if (!isPriceSet(amount)) {
            return "";
        }
        return pattern("#,##0.00").format(amount);
    }

    /** A plain decimal without trailing zeros and without float noise (0.1 + 0.2 gives 0.3). */
    public static String formatDecimal(double value) {
        if (!isPriceSet(value)) {
            return "";
        }
        return new BigDecimal(Double.toString(value)).round(new java.math.MathContext(12))
            .stripTrailingZeros().toPlainString();
    }

    /** The text of a price step, as formatDecimal writes it. */
    public static String toPrice(double value) {
        return formatDecimal(value);
    }

    // ---- observers

    public void addListener(Updatable observer, int priority) {
        addObserver(observer, priority);
    }

    public void removeListener(Updatable observer) {
        removeObserver(observer);
    }

    public void attach(Updatable observer, int priority) {
        addObserver(observer, priority);
    }

    public void subscribe(Updatable observer, int priority) {
        addObserver(observer, priority);
    }

    public void unsubscribe(Updatable observer) {
        removeObserver(observer);
    }

    public void addRow(Updatable row, int priority) {
        addObserver(row, priority);
    }

    public void removeRow(Updatable row) {
        removeObserver(row);
    }

    /** Keeps an observer registered after it handled an update; adds it when it is not. */
    public void register(Updatable observer) {
        if (!hasObserver(observer)) {
            addObserver(observer, DEFAULT_PRIORITY);
        }
    }

    public void setListener(Updatable listener) {
        register(listener);
    }

    /** The market data itself, for callers that hold the data source. */
    public PriceMath getMarketData() {
        return this;
    }

    /** Writes the quote and the subscription state, one line. */
    public void dump(DumpWriter out) {
        out.println("    bid=" + format(bid) + "x" + sizeText(bidSize) + " ask=" + format(ask) + "x" + sizeText(askSize)
            + " last=" + format(last) + "x" + sizeText(lastSize) + " close=" + format(close)
            + " volume=" + sizeText(volume) + " observers=" + getObserverMap().size());
    }

    private static String sizeText(int size) {
        return size == NO_SIZE ? "" : String.valueOf(size);
    }

    /**
     * Tells every observer of the changes since the last call, then clears the change marks; the
     * data listeners hear of the instrument. Alarms that the new data reach fire: the alarm
     * manager's next tick sounds them.
     */
    public void fireChanged() {
        checkAlarms();
        notifyObservers(RecObservable.Scope.ALL);
        changes = 0;
        Object[] listeners;
        synchronized (dataListeners) {
            listeners = dataListeners.toArray();
        }
        for (int i = 0; i < listeners.length; i++) {
            ((trader.common.data.InstrumentDataListener) listeners[i]).onDataChanged(instrument);
        }
        if (instrument != null) {
            instrument.publishUpdate();
        }
    }

    private final java.util.List dataListeners = new java.util.ArrayList();

    /** Registers a listener told of the instrument each time its data change (see fireChanged). */
    public void addListener(trader.common.data.InstrumentDataListener listener) {
        synchronized (dataListeners) {
            if (!dataListeners.contains(listener)) {
                dataListeners.add(listener);
            }
        }
    }

    public void removeListener(trader.common.data.InstrumentDataListener listener) {
        synchronized (dataListeners) {
            dataListeners.remove(listener);
        }
    }

    public void notifyChanged() {
        fireChanged();
    }

    public void update() {
        fireChanged();
    }

    /** The last update of the contract's market data; null before any came. */
    public brabeto.Update getSnapshot() {
        return instrument == null ? null : instrument.getLatestData().getUpdate();
    }

    /** The market data last received, as getSnapshot. */
    public brabeto.Update getData() {
        return getSnapshot();
    }

    /**
     * Sets the price of one field, named by its change mark (1 bid, 2 ask, 4 last, 64 high, 128
     * low, 256 close), and marks it changed; the observers hear of it at the next fireChanged.
     */
    public void update(double value, int field) {
        switch (field) {
            case BID: bid = value; break;
            case ASK: ask = value; break;
            case LAST: last = value; break;
            case HIGH: high = value; break;
            case LOW: low = value; break;
            case CLOSE: close = value; break;
            default: return;
        }
        mark(field);
    }

    private void mark(int what) {
        changes |= what;
        setDirty(true);
    }

    private boolean changed(int what) {
        return (changes & what) != 0;
    }

    public boolean bidChanged() { return changed(BID); }
    public boolean askChanged() { return changed(ASK); }
    public boolean lastChanged() { return changed(LAST); }
    public boolean bidSizeChanged() { return changed(BID_SIZE); }
    public boolean askSizeChanged() { return changed(ASK_SIZE); }
    public boolean lastSizeChanged() { return changed(LAST_SIZE); }
    public boolean highChanged() { return changed(HIGH); }
    public boolean lowChanged() { return changed(LOW); }
    public boolean isBidChanged() { return bidChanged(); }
    public boolean isAskChanged() { return askChanged(); }
    public boolean isLastChanged() { return lastChanged(); }
    public boolean isCloseChanged() { return changed(CLOSE); }
    public boolean isBidUpdated() { return bidChanged(); }
    public boolean isAskUpdated() { return askChanged(); }
    public boolean isPriceUpdated() { return lastChanged(); }
    public boolean isSpreadChanged() { return changed(BID | ASK); }
    public boolean isQuoteChanged() { return changed(BID | ASK | BID_SIZE | ASK_SIZE); }

    // ---- the instrument

    public Instrument2 getInstrument() { return instrument; }
    public Instrument2 getContract() { return instrument; }
    public Instrument2 getSecurity() { return instrument; }
    public Instrument2 getContractInfo() { return instrument; }
    public boolean isStock() { return instrument.isStock(); }
    public boolean isFund() { return instrument.getType() == jfix.InstrumentType.FUND; }

    /** How the quotes of the contract are read. */
    public Settings getSettings() { return new Settings(); }

    /** How the quotes of the contract are read: those of a combination may be zero or negative. */
    public class Settings {
        public boolean allowsNonPositiveQuotes() { return instrument != null && instrument.isCombo(); }
    }

    public AppContext getAppContext() {
        return AppContext.getInstance();
    }

    // ---- quote

    public double getBid() { return bid; }
    public double getAsk() { return ask; }
    public double getLast() { return last; }
    public double getBidPrice() { return bid; }
    public double getAskPrice() { return ask; }
    public double getLastPrice() { return last; }
    public int getBidSize() { return bidSize; }
    public int getAskSize() { return askSize; }
    public int getLastSize() { return lastSize; }

    public void setBidPrice(double value) { bid = value; mark(BID); }
    public void setAskPrice(double value) { ask = value; mark(ASK); }
    public void setLastPrice(double value) { last = value; mark(LAST); }
    public void setBidSize(int value) { bidSize = value; mark(BID_SIZE); }
    public void setAskSize(int value) { askSize = value; mark(ASK_SIZE); }
    public void setLastSize(int value) { lastSize = value; mark(LAST_SIZE); }

    public boolean hasBid() { return isPriceSet(bid); }
    public boolean hasAsk() { return isPriceSet(ask); }
    public boolean hasLast() { return isPriceSet(last); }
    public boolean hasBidAndAsk() { return hasBid() && hasAsk(); }
    public boolean hasQuote() { return hasBid() || hasAsk() || hasLast(); }

    /** No quote data has arrived yet: no bid, ask, last or close. */
    public boolean isEmpty() { return !hasQuote() && !isPriceSet(close); }
    public boolean hasMarketData() { return hasQuote() || hasClose(); }

    /** Bid and ask are crossed: the bid lies above the ask. */
    public boolean isInvertedQuote() {
        return hasBidAndAsk() && bid > ask;
    }

    public boolean isDirectQuote() { return directQuote; }
    public void setDirectQuote(boolean value) { directQuote = value; }

    /** The midpoint of bid and ask, else the last price, else unset. */
    public double getPrice() {
        if (hasBidAndAsk()) {
            return (bid + ask) / 2;
        }
        return last;
    }

    /** The last price, else the midpoint of bid and ask. */
    public double getValue() {
        return hasLast() ? last : getPrice();
    }

    public double getTradePrice() { return last; }

    // ---- statistics

    public double getOpen() { return open; }
    public double getHigh() { return high; }
    public double getLow() { return low; }
    public double getClose() { return close; }
    public double getHighPrice() { return high; }
    public double getLowPrice() { return low; }
    public double getClosePrice() { return close; }
    public int getHighSize() { return highSize; }
    public int getLowSize() { return lowSize; }
    public int getVolume() { return volume; }
    public int getCount() { return count; }
    public double getFirstPrice() { return firstPrice; }
    public double getWeek52High() { return week52High; }
    public double getWeek52Low() { return week52Low; }
    public double getMarkPrice() { return markPrice; }
    public double getVwap() { return vwap; }
    public int getHighTickCount() { return highTickCount; }
    public int getLowTickCount() { return lowTickCount; }
    public double getMinSeriesValue() { return minSeriesValue; }
    public double getMaxSeriesValue() { return maxSeriesValue; }
    public double getMinPrice() { return minPrice; }
    public double getMaxPrice() { return maxPrice; }
    public double getLowerBound() { return lowerBound; }
    public double getUpperBound() { return upperBound; }

    public void setOpenPrice(double value) { open = value; mark(OTHER); }
    public void setClosePrice(double value) { close = value; mark(CLOSE); }
    public void setVolume(int value) { volume = value; mark(OTHER); }
    public void setCount(int value) { count = value; mark(OTHER); }
    public void setWeek52High(double value) { week52High = value; mark(OTHER); }
    public void setWeek52Low(double value) { week52Low = value; mark(OTHER); }
    public void setMarkPrice(double value) { markPrice = value; mark(OTHER); }
    public void setVwap(double value) { vwap = value; mark(OTHER); }
    public void setMinPrice(double value) { minPrice = value; mark(OTHER); }
    public void setMaxPrice(double value) { maxPrice = value; mark(OTHER); }
    public void setLowerBound(double value) { lowerBound = value; mark(OTHER); }
    public void setUpperBound(double value) { upperBound = value; mark(OTHER); }
    public void setHighSize(int value) { highSize = value; mark(HIGH); }
    public void setLowSize(int value) { lowSize = value; mark(LOW); }

    public double getWeek13High() { return week13High; }
    public double getWeek13Low() { return week13Low; }
    public double getWeek26High() { return week26High; }
    public double getWeek26Low() { return week26Low; }
    public double getAverageVolume() { return averageVolume; }
    public double getYieldLast() { return yieldLast; }
    public int getHaltedLast() { return haltedLast; }
    public int getShortable() { return shortable; }

    public void setWeek13High(double value) { week13High = value; mark(OTHER); }
    public void setWeek13Low(double value) { week13Low = value; mark(OTHER); }
    public void setWeek26High(double value) { week26High = value; mark(OTHER); }
    public void setWeek26Low(double value) { week26Low = value; mark(OTHER); }
    public void setAverageVolume(double value) { averageVolume = value; mark(OTHER); }
    public void setYieldLast(double value) { yieldLast = value; mark(OTHER); }
    public void setHaltedLast(int value) { haltedLast = value; mark(OTHER); }
    public void setShortable(int value) { shortable = value; mark(OTHER); }

    /** The record as the rows sort and format by it. */
    public OrderRecord getRecord() { return new OrderRecord(this); }

    // ---- the delayed feed

    public double getDelayedLast() { return delayedLast; }
    public double getDelayedHigh() { return delayedHigh; }
    public double getDelayedLow() { return delayedLow; }
    public int getDelayedLastSize() { return delayedLastSize; }
    public int getDelayedVolume() { return delayedVolume; }

    public void setDelayedLast(double value) { delayedLast = value; mark(OTHER); }
    public void setDelayedHigh(double value) { delayedHigh = value; mark(OTHER); }
    public void setDelayedLow(double value) { delayedLow = value; mark(OTHER); }
    public void setDelayedLastSize(int value) { delayedLastSize = value; mark(OTHER); }
    public void setDelayedVolume(int value) { delayedVolume = value; mark(OTHER); }

    /**
     * Sets the day's high. The first price of the day and the count of new highs follow it; the
     * series range widens to take it in.
     */
    public void setHighPrice(double value) {
        if (isPriceSet(value) && isPriceSet(high) && value > high) {
            highTickCount = highTickCount == NO_SIZE ? 1 : highTickCount + 1;
        }
        high = value;
        track(value);
        mark(HIGH);
    }

    /** Sets the day's low, as setHighPrice does the high. */
    public void setLowPrice(double value) {
        if (isPriceSet(value) && isPriceSet(low) && value < low) {
            lowTickCount = lowTickCount == NO_SIZE ? 1 : lowTickCount + 1;
        }
        low = value;
        track(value);
        mark(LOW);
    }

    private void track(double value) {
        if (!isPriceSet(value)) {
            return;
        }
        if (!isPriceSet(firstPrice)) {
            firstPrice = value;
        }
        if (!isPriceSet(minSeriesValue) || value < minSeriesValue) {
            minSeriesValue = value;
        }
        if (!isPriceSet(maxSeriesValue) || value > maxSeriesValue) {
            maxSeriesValue = value;
        }
    }

    public boolean hasHigh() { return isPriceSet(high); }
    public boolean hasLow() { return isPriceSet(low); }
    public boolean hasClose() { return isPriceSet(close); }
    public boolean hasWeek52High() { return isPriceSet(week52High); }
    public boolean hasWeek52Low() { return isPriceSet(week52Low); }
    public boolean hasMinPrice() { return isPriceSet(minPrice); }
    public boolean hasMaxPrice() { return isPriceSet(maxPrice); }
    public boolean hasLowerBound() { return isPriceSet(lowerBound); }
    public boolean hasUpperBound() { return isPriceSet(upperBound); }

    /**
     * The value of the arbitrage meter: the index future premium (setIndexPremium), rounded; its
     * sign is the side of the premium. 0 before a premium came.
     */
    public int getMeterValue() {
        return isPriceSet(indexPremium) ? (int) Math.round(indexPremium) : 0;
    }

    // ---- auction

    public double getAuctionBid() { return auctionBid; }
    public double getAuctionAsk() { return auctionAsk; }
    public int getAuctionBidSize() { return auctionBidSize; }
    public int getAuctionAskSize() { return auctionAskSize; }
    public double getAuctionPrice() { return auctionPrice; }
    public int getAuctionVolume() { return auctionVolume; }
    public int getAuctionImbalance() { return auctionImbalance; }
    public void setAuctionBid(double value) { auctionBid = value; mark(OTHER); }
    public void setAuctionAsk(double value) { auctionAsk = value; mark(OTHER); }
    public void setAuctionBidSize(int value) { auctionBidSize = value; mark(OTHER); }
    public void setAuctionAskSize(int value) { auctionAskSize = value; mark(OTHER); }
    public void setAuctionPrice(double value) { auctionPrice = value; mark(OTHER); }
    public void setAuctionVolume(int value) { auctionVolume = value; mark(OTHER); }
    public void setAuctionImbalance(int value) { auctionImbalance = value; mark(OTHER); }

    // ---- options and volatility

    public void setCallVolume(int value) { callVolume = value; mark(OTHER); }
    public void setPutVolume(int value) { putVolume = value; mark(OTHER); }
    public void setCallOpenInterest(int value) { callOpenInterest = value; mark(OTHER); }
    public void setPutOpenInterest(int value) { putOpenInterest = value; mark(OTHER); }
    public void setCloseOptionVolume(int value) { closeOptionVolume = value; mark(OTHER); }
    public int getCallVolume() { return callVolume; }
    public int getPutVolume() { return putVolume; }
    public int getCallOpenInterest() { return callOpenInterest; }
    public int getPutOpenInterest() { return putOpenInterest; }
    public int getCloseOptionVolume() { return closeOptionVolume; }

    /** Call and put volume together; unset while neither has arrived. */
    public int getOptionVolume() {
        if (callVolume == NO_SIZE && putVolume == NO_SIZE) {
            return NO_SIZE;
        }
        return (callVolume == NO_SIZE ? 0 : callVolume) + (putVolume == NO_SIZE ? 0 : putVolume);
    }

    public String getOptionVolumeText() {
        int value = getOptionVolume();
        return value == NO_SIZE ? "" : String.valueOf(value);
    }

    public double getHistoricalVolatility() { return historicalVolatility; }
    public double getImpliedVolatility() { return impliedVolatility; }

    /** The implied volatility as its column shows it, annual or per trading day (the annual figure over the root of the trading days); null (a blank cell) while unset. */
    public String getImpliedVolatility(boolean daily) {
        if (!isPriceSet(impliedVolatility)) {
            return null;
        }
        return Formats.formatValue(daily ? impliedVolatility / optionmodel.OptionModelRegistry.DAILY_DIVISOR : impliedVolatility, daily);
    }
    public double getCloseVolatility() { return closeVolatility; }
    public double getIndexPremium() { return indexPremium; }
    public void setHistoricalVolatility(double value) { historicalVolatility = value; mark(OTHER); }
    public void setImpliedVolatility(double value) { impliedVolatility = value; mark(OTHER); }
    public void setCloseVolatility(double value) { closeVolatility = value; mark(OTHER); }
    public void setIndexPremium(double value) { indexPremium = value; mark(OTHER); }

    /** Premiums of the index futures by their source serial. */
    public Map getFuturePremiums() { return futurePremiums; }

    // ---- the two sources and the user's inputs

    public double getPrimaryBid() { return primaryBid; }
    public double getPrimaryAsk() { return primaryAsk; }
    public double getPrimaryLast() { return primaryLast; }
    public int getPrimaryVolume() { return primaryVolume; }
    public int getPrimaryCount() { return primaryCount; }
    public double getPrimaryAskInput() { return primaryAskInput; }
    public double getPrimaryLastInput() { return primaryLastInput; }
    public int getPrimaryCountInput() { return primaryCount; }
    public double getSecondaryBid() { return secondaryBid; }
    public double getSecondaryAsk() { return secondaryAsk; }
    public double getSecondaryLast() { return secondaryLast; }
    public int getSecondaryVolume() { return secondaryVolume; }
    public int getSecondaryCount() { return secondaryCount; }
    public double getSecondaryAskInput() { return secondaryAskInput; }
    public double getSecondaryLastInput() { return secondaryLastInput; }
    public int getSecondaryCountInput() { return secondaryCount; }

    public void setPrimaryBid(double value) { primaryBid = value; mark(OTHER); }
    public void setPrimaryAsk(double value) { primaryAsk = value; mark(OTHER); }
    public void setPrimaryLast(double value) { primaryLast = value; mark(OTHER); }
    public void setPrimaryVolume(int value) { primaryVolume = value; mark(OTHER); }
    public void setPrimaryCount(int value) { primaryCount = value; mark(OTHER); }
    public void setPrimaryAskInput(double value) { primaryAskInput = value; mark(OTHER); }
    public void setPrimaryLastInput(double value) { primaryLastInput = value; mark(OTHER); }
    public void setSecondaryBid(double value) { secondaryBid = value; mark(OTHER); }
    public void setSecondaryAsk(double value) { secondaryAsk = value; mark(OTHER); }
    public void setSecondaryLast(double value) { secondaryLast = value; mark(OTHER); }
    public void setSecondaryVolume(int value) { secondaryVolume = value; mark(OTHER); }
    public void setSecondaryCount(int value) { secondaryCount = value; mark(OTHER); }
    public void setSecondaryAskInput(double value) { secondaryAskInput = value; mark(OTHER); }
    public void setSecondaryLastInput(double value) { secondaryLastInput = value; mark(OTHER); }

    public boolean isPrimaryActive() { return primaryActive; }
    public boolean isSecondaryActive() { return secondaryActive; }
    public boolean isPrimaryLocked() { return primaryLocked; }
    public boolean isSecondaryLocked() { return secondaryLocked; }
    public void setPrimaryActive(boolean value) { primaryActive = value; }
    public void setSecondaryActive(boolean value) { secondaryActive = value; }
    public void setPrimaryLocked(boolean value) { primaryLocked = value; }
    public void setSecondaryLocked(boolean value) { secondaryLocked = value; }
    public boolean isHidden() { return hidden; }
    public void setHidden(boolean value) { hidden = value; }
    public boolean isReadable() { return readable; }
    public boolean isWritable() { return writable; }
    public void setReadable(boolean value) { readable = value; }
    public void setWritable(boolean value) { writable = value; }

    public double getLimit() { return limit; }
    public double getOffset() { return offset; }
    public double getReference() { return reference; }

    /** The reference price that the server gives, which positions are valued at. */
    public double getRefPrice() { return reference; }
    public double getThreshold() { return threshold; }
    public int getQuantity() { return quantity; }
    public void setLimit(double value) { limit = value; mark(OTHER); }
    public void setOffset(double value) { offset = value; mark(OTHER); }
    public void setReference(double value) { reference = value; mark(OTHER); }
    public void setThreshold(double value) { threshold = value; mark(OTHER); }
    public void setQuantity(int value) { quantity = value; mark(OTHER); }

    // ---- subscription state

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean value) { enabled = value; }
    public boolean isSubscribed() { return subscribed; }
    public boolean isSubscribedToDelayed() { return subscribedToDelayed; }
    public boolean isConstopSubscribed() { return constopSubscribed; }
    public boolean isDelayed() { return delayed; }
    public boolean isRealtime() { return subscribed && !delayed; }
    public boolean isRejected() { return rejected; }
    public boolean isDelayedRejected() { return delayedRejected; }
    public void setSubscribed(boolean value) { subscribed = value; }
    public void setSubscribedToDelayed(boolean value) { subscribedToDelayed = value; }
    public void setConstopSubscribed(boolean value) { constopSubscribed = value; }
    public void setDelayed(boolean value) { delayed = value; }
    public void setRejected(boolean value) { rejected = value; }
    public void setDelayedRejected(boolean value) { delayedRejected = value; }

    /** Makes this the active data (the contract the user works with; the one active before goes idle), and observers ask for it first. */
    public void activate() {
        if (activeData != null && activeData != this) {
            activeData.active = false;
        }
        activeData = this;
        active = true;
        setUrgent(true);
        touch();
    }

    /** Active data is wanted by a visible view; inactive data may be dropped by the feed. */
    public boolean isActive() { return enabled && active; }

    public void setActive(boolean active) {
        this.active = active;
        if (active) {
            touch();
        }
    }

    /** Stops the data: no view wants it any more, and the feed may drop it. */
    public void unsubscribe() {
        subscribed = false;
        setActive(false);
    }

    public boolean hasSubscribers() { return hasObservers(); }

    /** Whether nothing changed since the observers were last told. */
    public boolean isUnchanged() { return changes == 0; }

    /** The last price is the close, as the rules round them; without both there is no change to show. */
    public boolean isUnchanged(MarketRules rules) {
        if (!hasLast() || !hasClose()) {
            return true;
        }
        return rules != null ? rules.round(last) == rules.round(close) : last == close;
    }

    /** Whether any price of the quote or the close has arrived. */
    public boolean isLoaded() { return hasMarketData(); }

    /** When the data was last activated, in seconds (see ObserverRegistry.touch). */
    public long getUpdateTime() { return getTimestamp(); }

    public void refresh() { fireChanged(); }

    public void notifyUpdate() { fireChanged(); }

    /**
     * Waits for one price and hands it to the callback, at once when it is known (see
     * MarketDataSubscription).
     */
    public MarketDataSubscription waitFor(PriceType type, int timeoutMs, PriceCallback callback) {
        return new MarketDataSubscription(this, type, timeoutMs, callback);
    }

    /** Waits for one price as waitFor does, and runs the task once it came or the wait timed out. */
    public MarketDataSubscription subscribe(PriceType type, int timeoutMs, final Runnable task) {
        return waitFor(type, timeoutMs, new PriceCallback() {
            public void onPrice(double price) {
                task.run();
            }
        });
    }

    public int getUpdateMode() { return updateMode; }
    public void setUpdateMode(int value) { updateMode = value; }
    public int getSkipFlags() { return skipFlags; }
    public void setSkipFlags(int value) { skipFlags = value; }

    /** Valid once any price of the quote or the close has arrived. */
    public boolean isValid() {
        return hasMarketData();
    }

    // ---- alarms

    public Alarms getAlarms() { return alarms; }

    /** The alarms are checked with the data now; a set that was not triggered and is now fires once. */
    private void checkAlarms() {
        final Alarms set = alarms;
        if (set == null || set.getManager() == null || set.isTriggered() || !set.check(this)) {
            return;
        }
        set.getManager().registerTrigger(new Triggerable() {
            public void trigger() {
                jutils.AdjustmentSettings.logInfo("Alarm " + set.getSymbol() + " at " + format(getLast()) + ": " + set.getAlarms());
            }
        });
    }

    public void setAlarms(Alarms alarms) { this.alarms = alarms; }

    /**
     * Hands the prices to the alarms at the given observer priority so that they are checked on
     * each later update.
     */
    public void refreshAlarms(Alarms set, int priority) {
        if (set == null) {
            return;
        }
        alarms = set;
        set.check(this);
        mark(OTHER);
        setPriority(Math.max(getPriority(), priority));
    }

    // ---- the price profiles of the two sources

    private final Profiles profiles = new Profiles();

    /** The price profiles (bounds, first and last prices, tick counts) of the primary and the secondary source. */
    public Profiles getProfiles() { return profiles; }

    public static class Profiles {
        private final BoundsHolder primary = new BoundsHolder();
        private final BoundsHolder secondary = new BoundsHolder();

        public BoundsHolder getPrimaryProfile() { return primary; }
        public BoundsHolder getSecondaryProfile() { return secondary; }
    }

    // ---- stock loan (SLB): the fee rate of borrowing the contract and the size available

    private double feeRate = NO_PRICE;
    private double feeRateValue = NO_PRICE;
    private double feeRateAmount = NO_PRICE;
    private double feeRateBase = NO_PRICE;
    private double feeRateTotal = NO_PRICE;
    private String feeRateName;
    private String feeRateInfo;
    private String feeRateCode;
    private String feeRateUnit;
    private String feeRateSource;
    private String feeRateSuffix;
    private String feeRateKey;
    private String feeRateNote;
    private double slbSizeValue = NO_PRICE;
    private double slbSizeRate = NO_PRICE;
    private String slbSizeText;
    private String slbSizeName;

    public double getFeeRate() { return feeRate; }
    public double getFeeRateValue() { return feeRateValue; }
    public double getFeeRateAmount() { return feeRateAmount; }
    public double getFeeRateBase() { return feeRateBase; }
    public double getFeeRateTotal() { return feeRateTotal; }
    public String getFeeRateName() { return feeRateName; }
    public String getFeeRateInfo() { return feeRateInfo; }
    public String getFeeRateCode() { return feeRateCode; }
    public String getFeeRateUnit() { return feeRateUnit; }
    public String getFeeRateSource() { return feeRateSource; }
    public String getFeeRateSuffix() { return feeRateSuffix; }
    public String getFeeRateKey() { return feeRateKey; }
    public String getFeeRateNote() { return feeRateNote; }
    public double getSlbSizeValue() { return slbSizeValue; }
    public double getSlbSizeRate() { return slbSizeRate; }
    public String getSlbSizeText() { return slbSizeText; }
    public String getSlbSizeName() { return slbSizeName; }

    /** The fee rate as the contract's rules write it; empty while it is unset. */
    public String getFeeRateText(MarketRules rules) { return rateText(feeRate, rules); }

    /** The fee rate value as the contract's rules write it; empty while it is unset. */
    public String getFormattedFeeRate(MarketRules rules) { return rateText(feeRateValue, rules); }

    private static String rateText(double rate, MarketRules rules) {
        if (!isPriceSet(rate)) {
            return "";
        }
        return rules != null ? rules.formatPrice(rate) : format(rate);
    }

    public void setFeeRate(double value) { feeRate = value; mark(OTHER); }
    public void setFeeRateValue(double value) { feeRateValue = value; mark(OTHER); }
    public void setFeeRateAmount(double value) { feeRateAmount = value; mark(OTHER); }
    public void setFeeRateBase(double value) { feeRateBase = value; mark(OTHER); }
    public void setFeeRateTotal(double value) { feeRateTotal = value; mark(OTHER); }
    public void setFeeRateName(String value) { feeRateName = value; mark(OTHER); }
    public void setFeeRateInfo(String value) { feeRateInfo = value; mark(OTHER); }
    public void setFeeRateCode(String value) { feeRateCode = value; mark(OTHER); }
    public void setFeeRateUnit(String value) { feeRateUnit = value; mark(OTHER); }
    public void setFeeRateSource(String value) { feeRateSource = value; mark(OTHER); }
    public void setFeeRateSuffix(String value) { feeRateSuffix = value; mark(OTHER); }
    public void setFeeRateKey(String value) { feeRateKey = value; mark(OTHER); }
    public void setFeeRateNote(String value) { feeRateNote = value; mark(OTHER); }
    public void setSlbSizeValue(double value) { slbSizeValue = value; mark(OTHER); }
    public void setSlbSizeRate(double value) { slbSizeRate = value; mark(OTHER); }
    public void setSlbSizeText(String value) { slbSizeText = value; mark(OTHER); }
    public void setSlbSizeName(String value) { slbSizeName = value; mark(OTHER); }

    // ---- exchanges

    private String askExchange;

    /** The exchange that quotes the ask; null until the data names one. */
    public String getAskExchange() { return askExchange; }
    public void setAskExchange(String exchange) { askExchange = exchange; mark(OTHER); }

    // ---- the chart's stop and bar studies

    /** The instrument whose market this is: its data source, its generic ticks, its trading state. */
    public Instrument2 getMarket() { return instrument; }

    /** Price A of a trailing study: the ask, whose lowest value a buy stop follows. */
    public double getPriceA() { return ask; }

    /** Price B of a trailing study: the bid, whose highest value a sell stop follows. */
    public double getPriceB() { return bid; }

    /** The data is active (enabled and activated): a study may follow the bid side. */
    public boolean isActiveFlag() { return isActive(); }

    /** Prices arrive for the subscription, so a trailing study has something to follow. */
    public boolean isTrailingFlag() { return subscribed; }

    /** The data is enabled: a study may follow the ask side, which a long position is closed against. */
    public boolean isLongFlag() { return enabled; }

    /** The series limits (lowest and highest price of the day's series) are known. */
    public boolean isLimitEnabled() { return isPriceSet(minSeriesValue) && isPriceSet(maxSeriesValue); }

    /** The alternate of the last price, the bid-ask midpoint, moved since the observers were last told. */
    public boolean isAlternatePriceUpdated() { return changed(BID | ASK); }

    /**
     * The state of the market data: 1 active (see activate), 3 delayed, else 0 (idle).
     */
    public int getState() {
        if (delayed) {
            return 3;
        }
        return active ? 1 : 0;
    }

    // ---- news

    private feature.rss.Link lastNews;

    /** The latest news item of the contract, or the empty entry before one came. */
    public feature.rss.Link getLastNews() {
        return lastNews != null ? lastNews : feature.rss.NewsUtils.NULL_ENTRY;
    }

    /** Keeps the news item when it is newer than the one held. */
    public void setLastNews(feature.rss.Link news) {
        if (news != null && (lastNews == null || feature.rss.NewsUtils.isNewer(news, lastNews))) {
            lastNews = news;
            mark(OTHER);
        }
    }

    public String toString() {
        return "PriceMath[" + instrument + " bid=" + format(bid) + " ask=" + format(ask)
            + " last=" + format(last) + "]";
    }
}
