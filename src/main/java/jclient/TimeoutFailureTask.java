package jclient;

/**
 * Tells the callback that the price did not come in time: it gets Double.MAX_VALUE.
 */
class TimeoutFailureTask implements Runnable {
    final MarketDataSubscription owner;

    TimeoutFailureTask(MarketDataSubscription owner) {
        this.owner = owner;
    }

    public void run() {
        MarketDataSubscription.getCallback(owner).onPrice(Double.MAX_VALUE);
    }
}
