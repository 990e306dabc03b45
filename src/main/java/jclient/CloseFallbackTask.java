package jclient;

/**
 * Hands the close price to the callback when the last price did not come in time.
 */
class CloseFallbackTask implements Runnable {
    final MarketDataSubscription owner;

    CloseFallbackTask(MarketDataSubscription owner) {
        this.owner = owner;
    }

    public void run() {
        MarketDataSubscription.getCallback(owner).onPrice(
            MarketDataSubscription.getTicker(owner).getClose());
    }
}
