package com.ib.nia.model.data;

/**
 * A volatility an option model works with: its value, where it came from and when.
 */
public class ModelVolatility {

  /** Where a volatility came from: the volatility curve of the group, or the market prices. */
  public enum VolSource {
    VOLCURVE,
    MARKET
  }

  private final double value;
  private final VolSource source;
  private final long time;

  public ModelVolatility(double value, VolSource source, long time) {
    this.value = value;
    this.source = source;
    this.time = time;
  }

  public double getValue() {
    return value;
  }

  public VolSource getSource() {
    return source;
  }

  public long getTime() {
    return time;
  }

  @Override
  public String toString() {
    return value + " (" + source + ")";
  }
}
