/*
 * Handles an instrument reply for the calculator. It stores the multiplier at once, then waits up
 * to 30 seconds for the close price. It then puts the market data's last price into the price
 * cache, replacing getPrice's noValue placeholder.
 */
package talrenex.calc;

import jclient.Instrument2;
import jclient.MarketDataSubscription;
import jclient.InsertListener;
import jclient.PriceCallback;

import trader.common.data.InstrumentHandler;

/**
 * instrument request
 */
class ValueRequest implements InstrumentHandler, Runnable, InsertListener, PriceCallback {

    private static final int timeoutMs = 30 * 1000;

    private Instrument2 instrument;

    final PnlCalculator owner;

    private ValueRequest(final PnlCalculator owner) {
        this.owner = owner;
    }

    public void attach(
            final Instrument2 instrument) {
        this.instrument = instrument;
        PnlCalculator.getPnlCache(owner).put(
                instrument.getConid(), 
                instrument.getMultiplier());
        this.instrument.addListener(this);
        this.instrument.getMarketData().waitFor(MarketDataSubscription.CLOSE_PRICE, timeoutMs, this);
    }

    /**
     * store the current price
     */
    public void run() {
        final double price = instrument.getMarketData().getLastPrice();
        // Stored under the instrument's contract id, and the listener added in attach is then
        // removed.
        PnlCalculator.getPriceCache(owner).put(instrument.getConid(), price);
        this.instrument.removeListener(this);
    }

    /**
     * Called when the close price came in or the wait timed out; the price is then stored.
     */
    public void onPrice(final double price) {
        run();
    }

    /**
     * This is the constructor getPrice calls; the CacheUpdater argument is not used.
     */
    ValueRequest(final PnlCalculator owner, final CacheUpdater ignored) {
        this(owner);
    }
}
