/*
 * Handles the permission answer for the rate instrument. A denial is logged, which also
 * unsubscribes; a grant posts the provider's refresh task, which starts the market data.
 */
package feature.slb;

import feature.permission.PermissionListener;

import jfix.ConidExchangePair;

class FedFundsPermissionListener implements PermissionListener {
  final FedFundsRateProvider provider;

  FedFundsPermissionListener(FedFundsRateProvider owner) {
    this.provider = owner;
  }

  @Override public void onDenied(final ConidExchangePair pair, String message) {
    // Only answers for the provider's current instrument count.
    if (!provider.secdef.getConidExchangePair().equals(pair)) return;
    provider.logWarning(message);
  }

  @Override public void onGranted(final ConidExchangePair pair) {
    if (!provider.secdef.getConidExchangePair().equals(pair)) return;
    provider.getClient().post(provider.refreshTask);
  }
}
