package com.ib.nia.model.data;

/**
 * The volatility an option's model results are built with: one of its volatility curve, or the
 * one solved from its market prices.
 */
public class ImpliedVolatility extends ModelVolatility {

  public ImpliedVolatility(double value, VolSource source, long time) {
    super(value, source, time);
  }

  /** The volatility solved from the mid price of the market data, at its time. */
  public ImpliedVolatility(VolatilityData data) {
    this(data.getVolatility(), VolSource.MARKET, data.getTime());
  }
}
