package jclient;

/**
 * Reads the price when run, not when constructed, and passes it to the callback.
 */
class RefreshTask6 implements Runnable {
   final MarketDataSubscription target;
   
   RefreshTask6(MarketDataSubscription target) {
      this.target = target;
   }
   public void run() {
      MarketDataSubscription.getCallback(target).onPrice(target.getPrice());
   }
}
