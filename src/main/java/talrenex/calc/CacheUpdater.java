/*
 * When an instrument arrives, stores its multiplier in the calculator's multiplier cache under its
 * contract id, replacing the noValue placeholder that getMultiplier set.
 */
package talrenex.calc;

import jclient.Instrument2;

import trader.common.data.InstrumentHandler;

/**
 * instrument response
 */
class CacheUpdater implements InstrumentHandler {
    
    final PnlCalculator owner;
    
    CacheUpdater(final PnlCalculator owner) {
        this.owner = owner;
    }
    
    public void attach(final Instrument2 instrument) {
        PnlCalculator.getPnlCache(owner).put(
                instrument.getConid(),
                instrument.getMultiplier());
    }
}
