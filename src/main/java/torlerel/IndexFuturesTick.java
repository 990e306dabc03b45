/*
 * Subscription handler returned by IndexValueByFuturesTick.createSubscription. It builds each
 * entry from the tick's per-instrument hooks and tags it with the key of the tick's premium
 * source, so requests for different sources on one index stay distinct.
 */
package torlerel;

import jclient.Instrument2;
import jclient.ContractOrder;

/**
 * Subscription handler that tags entries with the key of the premium source.
 */

class IndexFuturesTick extends TorleRelHandler {

  public IndexFuturesTick(TorleRelManager manager,TorleRel t) {
    super(manager,t);
  }

  @Override
  public ContractOrder isExcluded(Instrument2 c) {

    // Each call builds a new entry. The cast in the last argument needs the handler's tick to be
    // an IndexValueByFuturesTick, and any other tick type throws ClassCastException.
    ContractOrder mde = new ContractOrder(this,
                                              c,
                                              getTickType().getSymbol(c),
                                              getTickType().getSize(c),
                                              getTickType().getSecurityType(c),
                                              getTickType().resolveTickType(),
                                              getTickType().getMarketData(c),
                                              c.getPrimaryExchange(),
                                              c.getCurrency(),
                                              c.getAggGroup(),
                                              ( (IndexValueByFuturesTick) getTickType()).
                                              getPremiumSource().buildKey());
    return mde;
  }

}
