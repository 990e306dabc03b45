package torlerel;

import jclient.Instrument2;
import jclient.MarketDataEntry;

/**
 * Subscription handler that tags entries with the key of the premium source.
 */

class IndexFuturesTick extends TorleRelHandler {

  public IndexFuturesTick(TorleRelManager manager,TorleRel t) {
    super(manager,t);
  }

  /**
   * The cast needs getTickType() to be an IndexValueByFuturesTick. That holds when the handler
   * comes from its createSubscription; any other tick throws ClassCastException.
   */
  @Override
  public MarketDataEntry isExcluded(Instrument2 c) {

    // The last argument is the premium source key, so each source gets its own entry.
    MarketDataEntry mde = new MarketDataEntry(this,
                                              c,
                                              getTickType().getSymbol(c),
                                              getTickType().getSize(c),
                                              getTickType().getSecurityType(c),
                                              getTickType().resolveTickType(),
                                              getTickType().getMarketData(c),
                                              c.getPrimaryExchange(),
                                              c.getCurrency(),
                                              c.getLocalSymbol(),
                                              ( (IndexValueByFuturesTick) getTickType()).
                                              getPremiumSource().buildKey());
    return mde;
  }

}
