/*
 * Shows on the price line the value from the owning panel's client quote for the price type chosen
 * in the line's selector, using MarketDataSubscription.priceOrMax.
 */
package feature.algotrader;

import jclient.MarketDataSubscription;
import jclient.PriceType;

class PriceTypeRefresher implements Runnable
{
    final PriceChangeListener owner;

    PriceTypeRefresher(final PriceChangeListener priceChangeListener) {
        owner = priceChangeListener;
    }

    public void run() {
        final PriceType priceType = owner.owner.getPriceTypeBox().getSelectedType();
        AlgoPricePanel2.showValue(owner.owner, MarketDataSubscription.priceOrMax(priceType, AlgoPricePanel.getOwnerOf(owner.owner.owner).getClient().getQuote()));
    }
}
