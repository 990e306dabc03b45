/*
 * Market data callback that makes the rate provider re-read the instrument's last price, notifying
 * rate listeners if the value changed.
 */
package feature.slb;

import jclient.Updatable;
import jclient.ObserverRegistry;

class FedFundsRateListener implements Updatable {
  FedFundsRateListener(FedFundsRateProvider owner) {
    this.provider = owner;
  }
  
  final FedFundsRateProvider provider;

  @Override
  public void update2(ObserverRegistry me) {
    provider.updateRate();
  }
}
