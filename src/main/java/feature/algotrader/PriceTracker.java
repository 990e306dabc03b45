package feature.algotrader;

import jclient.AppContext;
import jclient.MarketDataSubscription;
import jclient.Instrument2;
import jclient.PageSource;
import jclient.PriceType;
import jclient.ObserverRegistry;
import jclient.Updatable;
import torlerel.TorleRelRegistry;

/**
 * Price source that follows one instrument's market data. subscribe registers it as a listener on
 * the instrument, and also on generic ticks when the price type is VWAP. Each update only notifies
 * the PriceListener. getPrice reads the configured price type from the current market data and
 * adds the configured offset. subscribe and unsubscribe are meant to be paired while the price
 * type stays the same.
 */
public class PriceTracker implements PriceSource, Updatable, PageSource {

    private final PriceListener target;
    private final AlgoPrice price;
    private final Instrument2 instrument;

    private PriceType getPriceType() {
        return price.getType();
    }

    /**
     * Returns the offset, not a price level; getPrice adds it to the market price.
     */
    private double getPriceValue() {
        return price.getOffset();
    }

    private Instrument2 getInstrument() {
        return instrument;
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isDelayed() {
        return false;
    }

    public String getErrorText() {
        return "";
    }

    PriceTracker(PriceListener parent, Instrument2 instrument, AlgoPrice price) {
        this.target = parent;
        this.price = price;
        this.instrument = instrument;
    }

    public void subscribe(){
        getInstrument().addListener(this, 9);
        if ( price.getType() == PriceType.VWAP ) {
            getInstrument().getGenericTicks().subscribe( TorleRelRegistry.TYPE_L, this );
        }
        // Subscriptions are refreshed after the listeners change, on both subscribe and
        // unsubscribe.
        AppContext.getInstance().updateSubscriptions();
    }

    public void unsubscribe(){
        getInstrument().removeListener(this);
        // Uses the same VWAP test as subscribe, so the tick listener is removed only under the
        // same price type it was added with.
        if ( price.getType() == PriceType.VWAP ) {
            getInstrument().getGenericTicks().unsubscribe( TorleRelRegistry.TYPE_L, this );
        }
        AppContext.getInstance().updateSubscriptions();
    }

    public void update2(ObserverRegistry event){
        target.onPriceChanged();
    }

    public double getPrice() {
        double currentPrice = MarketDataSubscription.priceOrMax(getPriceType(), getInstrument().getMarketData());
        // Double.MAX_VALUE marks a missing value on either side, and the offset is added only when
        // both are present. For example, a price of 50.0 with an offset of 0.25 gives 50.25, while
        // a missing price stays MAX_VALUE.
        if ( currentPrice != Double.MAX_VALUE && getPriceValue() != Double.MAX_VALUE ) {
            currentPrice += getPriceValue();
        }
        return currentPrice;
    }
}
