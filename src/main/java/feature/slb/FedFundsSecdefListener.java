/*
 * Handles the symbol lookup answer for the rate instrument. The first contract found is used to
 * request full instrument details, whose result goes to the provider's data listener. An answer
 * with no contracts is logged as a warning, which also unsubscribes.
 */
package feature.slb;

import jclient.AppContext;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import jfix.ConidExchangePair;

import elrelin.Contract;
import elrelin.SecurityDefinition;

class FedFundsSecdefListener implements SelectionHandler {
  final FedFundsRateProvider provider;

  FedFundsSecdefListener(FedFundsRateProvider owner) {
    this.provider = owner;
  }

  @Override
  public void handle(final SecurityDefinition secdef, final AppContext client, final UpdateContext runnable) {
    if (secdef.getContracts().size() > 0) {
      // When the lookup returns several contracts, only the first is used.
      final Contract c = (Contract) secdef.getContracts().get(0);
      FedFundsRateProvider crp = provider;
      crp.getClient().getSecDefProcessor().requestDetails(new ConidExchangePair(c.getConid(), c.getExchange()),
          FedFundsRateProvider.AQS_SOURCE, "FedFundsRateProvider", provider.dataListener);
    } else {
      provider.logWarning("no matching secdef found");
    }
  }
}
