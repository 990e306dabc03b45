/*
 * Waits for one price of a contract and hands it to a callback once. If the ticker already holds
 * the price, the callback runs at once. Otherwise the subscription listens to the ticker, starts a
 * timeout timer and posts a startup task. Whichever comes first, the price update or the timeout,
 * sets done, stops the timer and drops the listener, so the other path does nothing afterwards.
 * The static lookups hasValue and priceOf map a price type to a ticker check or value, using
 * Double.MAX_VALUE for "no price".
 */
package jclient;

import jutils.LogUtil;
import jutils.thread.TimeoutTimer;

public class MarketDataSubscription
    implements Updatable
{

    public static final int LONG_TIMEOUT_MS = 4000;
    public static final int SHORT_TIMEOUT_MS = 2000;
    public static final PriceType BID_PRICE;
    public static final PriceType ASK_PRICE;
    public static final PriceType MIDPOINT_PRICE;
    public static final PriceType LAST_PRICE;
    public static final PriceType CLOSE_PRICE;
    public static final PriceType LAST_OR_CLOSE_PRICE;
    public static final PriceType MARK_PRICE;
    public static final PriceType VWAP_PRICE;
    public static final PriceType HISTORICAL_VOLATILITY;
    private TimeoutTimer timer;
    private final PriceMath ticker;
    private final PriceType priceType;
    private PriceCallback callback;
    /**
     * Set by the first of update2 or onTimeout to finish; it keeps the callback from firing twice
     * and keeps a late timeout from reporting failure.
     */
    private boolean done;

    private AppContext getContext()
    {
        return ticker.getAppContext();
    }

    public MarketDataSubscription(PriceMath pricemath, PriceType pricetype, int timeoutMs, PriceCallback priceCallback)
    {
        ticker = pricemath;
        priceType = pricetype;
        callback = priceCallback;
        // A price already present is delivered immediately, and no timer or listener is set up.
        if(!AppContext.guard && hasPrice())
        {
            callback.onPrice(getPrice());
            timer = null;
            if(!AppContext.guard)
                return;
        }
        // Listening must start before the timer, so an update that arrives before the timeout can
        // cancel it.
        ticker.addListener(this, 4);
        timer = TimeoutTimer.schedule(timeoutMs, new TimeoutTask(this));
        getContext().post(new StartupRunnable(this));
        return;
    }

    private void requestCancel()
    {
        getContext().post(new PriceCallbackTask(this));
    }

    protected void onTimeout()
    {
        if(!AppContext.guard && done)
            return;
        LogUtil.log("Warning: timed out waiting for market data for " + ticker.getContract().getSymbol() + " on " + ticker.getContract().getExchange());
        timer.cancel();
        ticker.removeListener(this);
        // With the last-or-close type, a timeout still succeeds if a close price is known: the
        // close is posted instead of a failure.
        if(!AppContext.guard && priceType == LAST_OR_CLOSE_PRICE && ticker.hasClose())
        {
            getContext().post(new CloseFallbackTask(this));
            done = true;
            return;
        }
        getContext().post(new TimeoutFailureTask(this));
        done = true;
        return;
    }

    public void update2(ObserverRegistry observerregistry)
    {
        // Updates that carry no value for the wanted type are ignored, and the wait goes on.
        if(!AppContext.guard && !hasPrice())
            return;
        if(!AppContext.guard && done)
            return;
        timer.cancel();
        ticker.removeListener(this);
        // Posts the task that delivers the price to the callback, through the context's queue
        // rather than on this call.
        requestCancel();
        done = true;
        return;
    }

    private boolean hasPrice()
    {
        return hasValue(priceType, ticker);
    }

    double getPrice()
    {
        return priceOf(priceType, ticker);
    }

    /**
     * Values in PriceTypeIndex are case numbers; an ordinal left at 0 falls to false.
     */
    private static boolean hasValue(PriceType pricetype, PriceMath pricemath)
    {
        switch(PriceTypeIndex.values[pricetype.ordinal()])
        {
        case 1: // '\001'
            return pricemath.hasBid();

        case 2: // '\002'
            return pricemath.hasAsk();

        case 3: // '\003'
            // The midpoint needs both sides of the book: bid 10.00 and ask 10.50 give 10.25 in
            // priceOf.
            return pricemath.hasBidAndAsk();

        case 4: // '\004'
            return pricemath.hasLast();

        case 5: // '\005'
            return pricemath.hasClose();

        case 6: // '\006'
            return pricemath.hasLast();

        case 7: // '\007'
            // For these three values, Double.MAX_VALUE stands for "not set".
            return pricemath.getMarkPrice() != 1.7976931348623157E+308D;

        case 8: // '\b'
            return pricemath.getVwap() != 1.7976931348623157E+308D;

        case 9: // '\t'
            return pricemath.getHistoricalVolatility() != 1.7976931348623157E+308D;
        }
        return false;
    }

    public static double priceOf(PriceType pricetype, PriceMath pricemath)
    {
        switch(PriceTypeIndex.values[pricetype.ordinal()])
        {
        case 1: // '\001'
            return pricemath.getBid();

        case 2: // '\002'
            return pricemath.getAsk();

        case 3: // '\003'
            return (pricemath.getBid() + pricemath.getAsk()) / 2D;

        case 4: // '\004'
            return pricemath.getLast();

        case 5: // '\005'
            return pricemath.getClose();

        case 6: // '\006'
            return pricemath.getLast();

        case 7: // '\007'
            return pricemath.getMarkPrice();

        case 8: // '\b'
            return pricemath.getVwap();

        case 9: // '\t'
            return pricemath.getHistoricalVolatility();
        }
        // Any type without a case yields Double.MAX_VALUE, the same "no price" value that
        // priceOrMax returns.
        return 1.7976931348623157E+308D;
    }

    /**
     * Returns Double.MAX_VALUE rather than a stale or meaningless value when the ticker has none
     * for the type.
     */
    public static double priceOrMax(PriceType pricetype, PriceMath pricemath)
    {
        return !hasValue(pricetype, pricemath) ? 1.7976931348623157E+308D : priceOf(pricetype, pricemath);
    }

    static PriceCallback getCallback(MarketDataSubscription subscription)
    {
        return subscription.callback;
    }

    static PriceMath getTicker(MarketDataSubscription subscription)
    {
        return subscription.ticker;
    }

    static 
    {
        BID_PRICE = PriceType.BID;
        ASK_PRICE = PriceType.ASK;
        MIDPOINT_PRICE = PriceType.BIDASK_MIDPOINT;
        LAST_PRICE = PriceType.LAST;
        CLOSE_PRICE = PriceType.CLOSE;
        LAST_OR_CLOSE_PRICE = PriceType.LAST_OR_CLOSE;
        MARK_PRICE = PriceType.MARK_PRICE;
        VWAP_PRICE = PriceType.VWAP;
        HISTORICAL_VOLATILITY = PriceType.HISTORICAL_VOLATILITY;
    }
}
