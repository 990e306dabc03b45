package com.ib.nia.model.data;

import java.util.Map;
import java.util.TreeMap;

/**
 * The volatility of a group's options by strike, as of one time: straight lines between the
 * points of the curve, and the nearest point's volatility beyond them.
 */
public class VolatilityCurve {

  private final long time;
  private final TreeMap<Double, Double> points = new TreeMap<Double, Double>();

  public VolatilityCurve(long time) {
    this.time = time;
  }

  public long getTime() {
    return time;
  }

  public void setVolatility(double strike, double volatility) {
    points.put(strike, volatility);
  }

  /**
   * @return the volatility at the strike, NaN when the curve has no point
   */
  public double getVolatility(double strike) {
    Map.Entry<Double, Double> low = points.floorEntry(strike);
    Map.Entry<Double, Double> high = points.ceilingEntry(strike);
    if (low == null) {
      return high == null ? Double.NaN : high.getValue();
    }
    if (high == null || high.getKey().equals(low.getKey())) {
      return low.getValue();
    }
    double share = (strike - low.getKey()) / (high.getKey() - low.getKey());
    return low.getValue() + share * (high.getValue() - low.getValue());
  }
}
