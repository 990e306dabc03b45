/*
 * Runnable that passes the subscription's current price to that subscription's callback.
 */
package jclient;

class PriceCallbackTask implements Runnable {
   final MarketDataSubscription target;
   
   PriceCallbackTask(MarketDataSubscription target) {
      this.target = target;
   }
   public void run() {
      MarketDataSubscription.getCallback(target).onPrice(target.getPrice());
   }
}
