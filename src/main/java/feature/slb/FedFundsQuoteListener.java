package feature.slb;

import jclient.Updatable;
import jclient.ObserverRegistry;

/**
 * Keeps its owner, and update2 takes no action on notification.
 */
class FedFundsQuoteListener implements Updatable {
  final ChartTraderHotkey owner;

  FedFundsQuoteListener(ChartTraderHotkey owner) {
    this.owner = owner;
  }

  @Override
  public void update2(ObserverRegistry me) { 
  }
}
