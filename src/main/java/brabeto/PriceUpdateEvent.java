package brabeto;

import javax.swing.event.ChangeEvent;

import jclient.PriceMath;

/**
 * Tells the listeners of an analysis model that a price of one of its contracts changed. The
 * source is the price data that changed.
 */
public class PriceUpdateEvent extends ChangeEvent {

    public PriceUpdateEvent(PriceMath prices) {
        super(prices);
    }

    public PriceMath getPrices() {
        return (PriceMath) getSource();
    }
}
