/*
 * Price source whose value comes from the algo's position rather than a quote. Each update from
 * the contract's subscription only tells the listener that the price changed, and getPrice
 * computes the value on demand from the position and the AlgoPrice settings.
 */
package feature.algotrader;

import jclient.AppContext;
import jutils.AdjustmentSettings;
import brabeto.Update;
import brabeto.UpdateListener;

public class PriceDiffCondition implements PriceSource, UpdateListener {

    PriceListener owner;

    private final AlgoContent content;
    private final AlgoPrice price;

    public boolean isAvailable() {
        return true;
    }

    public boolean isDelayed() {
        return false;
    }

    public String getErrorText() {
        return "";
    }

    public PriceDiffCondition(PriceListener owner, AlgoContent content, AlgoPrice price) {
        this.owner = owner;
        this.content = content;
        this.price = price;
    }

    public void subscribe() {
        AppContext.getInstance().getUpdateRegistry().addListener(this, content.getContract().getSubscriptionKey());
        // Fires one update from the latest data right away, so the listener does not wait for the
        // next tick.
        update(content.getContract().getLatestData().getUpdate());
    }

    public void unsubscribe() {
        AppContext.getInstance().getUpdateRegistry().removeListener(this);
    }

    public void update(Update dim) {
        owner.onPriceChanged();
    }

    public double getPrice() {
        double diff = content.getPosition();
        // Double.MAX_VALUE for the position is passed through unchanged instead of entering the
        // formula.
        if ( diff == Double.MAX_VALUE )
            return Double.MAX_VALUE;

        double b = price.getLimit();
        // Example: limit 100, multiplier 2, divisor 4 and position 10 give 100 - 2 * (10 / 4) =
        // 95.0 after rounding to 2 places.
        double a = price.getMultiplier() * (diff / price.getDivisor());
        return AdjustmentSettings.round(b - a, 2);
    }
}
