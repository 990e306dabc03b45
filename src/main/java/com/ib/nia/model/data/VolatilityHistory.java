package com.ib.nia.model.data;

import java.util.LinkedList;

/**
 * The volatilities lately solved for an option: each sample is the underlying price and the
 * option price, with the volatility solved for them. The sample nearest to new prices gives the
 * first guess of the next solve.
 */
public class VolatilityHistory {

  /** Samples kept; older ones are dropped. */
  private static final int MAX_SAMPLES = 64;

  private final LinkedList<double[]> samples = new LinkedList<double[]>();

  public synchronized void record(double underlyingPrice, double optionPrice, double volatility, long time) {
    samples.addFirst(new double[] { underlyingPrice, optionPrice, volatility, time });
    if (samples.size() > MAX_SAMPLES) {
      samples.removeLast();
    }
  }

  /**
   * @return the volatility of the sample whose prices lie nearest, relative to their size, to
   *         the ones given, the latest of equal ones; NaN when there is no sample or a price is NaN
   */
  public synchronized double estimate(double underlyingPrice, double optionPrice) {
    if (Double.isNaN(underlyingPrice) || Double.isNaN(optionPrice)) {
      return Double.NaN;
    }
    double best = Double.NaN;
    double bestDistance = Double.POSITIVE_INFINITY;
    for (double[] s : samples) {
      double distance = relative(s[0], underlyingPrice) + relative(s[1], optionPrice);
      if (distance < bestDistance) {
        bestDistance = distance;
        best = s[2];
      }
    }
    return best;
  }

  private static double relative(double a, double b) {
    double scale = Math.max(Math.abs(a), Math.abs(b));
    return scale == 0 ? 0 : Math.abs(a - b) / scale;
  }
}
