/*
 * Receives the rate instrument's details for the rate provider. A failure message goes to the
 * provider's warning path. Success stores the instrument, attaches the quote listener and requests
 * market data permission.
 */
package feature.slb;

import feature.permission.PermissionService;

import jclient.Instrument2;

import trader.common.data.PositionCallback;

class FedFundsDataListener implements PositionCallback {
  final FedFundsRateProvider rateProvider;

  FedFundsDataListener(FedFundsRateProvider rateProvider) {
    this.rateProvider = rateProvider;
  }

  @Override public void a(String message) {
    rateProvider.logWarning(message);
  }

  @Override public void b(final Instrument2 secdef) {
    // Stored before the permission request, because the permission listener compares each answer's
    // pair against this instrument.
    rateProvider.secdef = secdef;
    rateProvider.secdef.addInsertListener(rateProvider.quoteListener);

    FedFundsRateProvider crp = rateProvider;
    new PermissionService(crp.getClient()).request(secdef, crp.secdef.getConidExchangePair(), crp.permissionListener);
  }
}
