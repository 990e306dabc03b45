/*
 * Insert listener owned by the rate provider, which attaches it to the rate instrument and
 * detaches it again.
 */
package feature.slb;

import jclient.InsertListener;

class FedFundsQuoteBinding implements InsertListener {
  final FedFundsRateProvider provider;

  FedFundsQuoteBinding(FedFundsRateProvider owner) {
    this.provider = owner;
  }
}
