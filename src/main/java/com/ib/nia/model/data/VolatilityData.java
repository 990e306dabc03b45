package com.ib.nia.model.data;

import com.ib.jolt.ref.price.ContractPrice;

/**
 * The volatilities solved from an option's market prices at one time: from the preferred (mid)
 * price, the bid, the ask and the last price; NaN where none could be solved.
 */
public class VolatilityData {

  private final long time;
  private final ContractPrice.PreferPriceMethod priceMethod;
  private final double volatility;
  private final double bidVolatility;
  private final double askVolatility;
  private final double lastVolatility;
  private boolean valid = true;

  public VolatilityData(long time, ContractPrice.PreferPriceMethod priceMethod, double volatility, double bidVolatility,
      double askVolatility, double lastVolatility) {
    this.time = time;
    this.priceMethod = priceMethod;
    this.volatility = volatility;
    this.bidVolatility = bidVolatility;
    this.askVolatility = askVolatility;
    this.lastVolatility = lastVolatility;
  }

  public long getTime() {
    return time;
  }

  /** @return the method the preferred price was picked by */
  public ContractPrice.PreferPriceMethod getPriceMethod() {
    return priceMethod;
  }

  /** @return the volatility of the preferred price */
  public double getVolatility() {
    return volatility;
  }

  public double getBidVolatility() {
    return bidVolatility;
  }

  public double getAskVolatility() {
    return askVolatility;
  }

  public double getLastVolatility() {
    return lastVolatility;
  }

  /** @return false when the preferred price was 0, so that the volatility means nothing */
  public boolean isValid() {
    return valid;
  }

  public void setValid(boolean valid) {
    this.valid = valid;
  }
}
