/*
 * On every update event, asks its MarketDataChecker to check market data, passing true.
 */
package jclient;

import jutils.UpdateEvent;
import jutils.UpdateListener;

class OwnerEnabler implements UpdateListener {
   final MarketDataChecker owner;
   OwnerEnabler(MarketDataChecker checker) {
      owner = checker;
   }
   public void handleEvent(UpdateEvent event) {
      owner.checkMarketData(true);
   }
}
