package com.ib.nia.model.data;

/**
 * The results of an option model: the option's value and its greeks, with the volatility they
 * were computed with.
 */
public class ModelResult {

  private final long time;
  private final double price;
  private final ImpliedVolatility volatility;
  private final Greeks greeks;

  public ModelResult(long time, double price, ImpliedVolatility volatility, Greeks greeks) {
    this.time = time;
    this.price = price;
    this.volatility = volatility;
    this.greeks = greeks;
  }

  public long getTime() {
    return time;
  }

  public double getPrice() {
    return price;
  }

  public ImpliedVolatility getVolatility() {
    return volatility;
  }

  public Greeks getGreeks() {
    return greeks;
  }
}
