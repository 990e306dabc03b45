package jclient;

/**
 * Fires when a MarketDataSubscription waited too long for its price.
 */
class TimeoutTask implements Runnable {
    final MarketDataSubscription owner;

    TimeoutTask(MarketDataSubscription owner) {
        this.owner = owner;
    }

    public void run() {
        owner.onTimeout();
    }
}
