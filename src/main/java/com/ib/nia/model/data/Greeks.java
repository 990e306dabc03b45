package com.ib.nia.model.data;

/**
 * The sensitivities of an option's value: delta (to the underlying's price), gamma (delta's
 * change with the price) and vega (to the volatility).
 */
public class Greeks {

  private double delta;
  private double gamma;
  private double vega;

  public Greeks(double delta, double gamma, double vega) {
    this.delta = delta;
    this.gamma = gamma;
    this.vega = vega;
  }

  public Greeks(Greeks other) {
    this(other.delta, other.gamma, other.vega);
  }

  public double getDelta() {
    return delta;
  }

  public void setDelta(double delta) {
    this.delta = delta;
  }

  public double getGamma() {
    return gamma;
  }

  public void setGamma(double gamma) {
    this.gamma = gamma;
  }

  public double getVega() {
    return vega;
  }
}
