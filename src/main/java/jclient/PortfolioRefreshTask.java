/*
 * Runnable that asks the portfolio of the pricing subscriber's owner to refresh the instrument's
 * key, passing that owner along.
 */
package jclient;

class PortfolioRefreshTask implements Runnable {
    final PricingSubscriber owner;
    final Instrument2 item;

    PortfolioRefreshTask(PricingSubscriber aPricingSubscriber,
            Instrument2 anInstrument) {
        this.owner = aPricingSubscriber;
        this.item = anInstrument;
    }

    public void run() {
        this.owner.owner.getPortfolio().refresh(this.owner.owner,
                this.item.getKey());
    }
}
