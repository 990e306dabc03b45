package feature.slb;

class FedFundsRefreshTask implements Runnable {
  final FedFundsRateProvider provider;

  FedFundsRefreshTask(FedFundsRateProvider owner) {
    this.provider = owner;
  }

  public void run() {
    // Attaches rateListener to the instrument's PriceMath so later price changes update the rate.
    provider.secdef.getMarketData().subscribe(provider.rateListener, 4);
    
    // Read the current rate at once instead of waiting for the first update.
    provider.updateRate();
  }
}
