/*
 * Update callback bound to the owning rate provider; notifications received here leave the
 * provider's state unchanged.
 */
package feature.slb;

import jclient.Updatable;
import jclient.ObserverRegistry;

class FedFundsQuoteListener implements Updatable {
  final FedFundsRateProvider owner;

  FedFundsQuoteListener(FedFundsRateProvider owner) {
    this.owner = owner;
  }

  @Override
  public void update2(ObserverRegistry me) { 
  }
}
